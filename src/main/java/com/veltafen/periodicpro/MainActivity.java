/*
 * Builds a periodic table grid from the bundled elements.json asset. onCreate inflates the layout
 * and finds the GridLayout, then loadElements parses the whole file into elementsArray and calls
 * createButton once per entry. Each button takes its colour from the entry's type and its cell
 * from row and column, and a tap opens ElementDetailActivity with that entry's fields. The grid
 * field must be set before loadElements runs, since createButton adds every button to it.
 */
package com.veltafen.periodicpro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    // Grid
    GridLayout grid;

    // Element Array
    JSONArray elementsArray;

    // Oncreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Call the set content
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        // References grid of the button
        grid = findViewById(R.id.grid);

        // Load Elements
        loadElements();
    }

    // Load elements
    private void loadElements() {

        // Try Catch
        try {

            // Read json from assets
            InputStream inputStream = getAssets().open("elements.json");

            // Create the byte type of array
            byte[] buffer = new byte[inputStream.available()];

            // Read the values
            inputStream.read(buffer);

            // Close the input stream
            inputStream.close();

            // This will read the json
            String json = new String(buffer, StandardCharsets.UTF_8);

            // The file is read in one call and parsed in one step. The array is kept in the field
            // so that createButton and the click handlers can look entries up by index later.
            elementsArray = new JSONArray(json);

            for (int i = 0; i < elementsArray.length(); i++) {

                JSONObject element = elementsArray.getJSONObject(i);

                String symbol = element.getString("symbol");

                // The index is passed instead of the object, so each button re-reads its entry
                // from elementsArray.
                createButton(symbol, i);
            }

            // Catch
        } catch (Exception e) {
            // A parse error stops the loop, and buttons already added stay in the grid; the error
            // is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Builds one 30 dp square button for the entry at elementIndex, which must be a valid index
     * into elementsArray.
     */
    private void createButton(String symbol, int elementIndex) {

        Button button = new Button(this);

        // Button text
        button.setText(symbol);

        // Button font
        button.setAllCaps(false);
        button.setTextSize(8.0f);

        // Button text color
        button.setTextColor(Color.BLACK);

        // Button font alignment
        button.setGravity(Gravity.CENTER);

        // Default background when the type is unknown
        int backgroundDrawable = R.drawable.button_default;

        // A missing type key lands in the catch and, like an unmatched type string, leaves the
        // default background.
        try {
            // Get the type from JSON
            String type = elementsArray.getJSONObject(elementIndex)
                    .getString("type");

            // Create switch based on the type of the element
            switch (type) {
                case "noble_gas":
                    backgroundDrawable = R.drawable.button_noble;
                    break;

                case "alkali_metal":
                    backgroundDrawable = R.drawable.button_alkali_metal;
                    break;

                case "alkaline_earth_metal":
                    backgroundDrawable = R.drawable.button_alkaline_earth_metal;
                    break;

                case "transition_metal":
                    backgroundDrawable = R.drawable.button_transition_metal;
                    break;

                case "post_transition_metal":
                    backgroundDrawable = R.drawable.button_post_transition_metal;
                    break;

                case "metalloid":
                    backgroundDrawable = R.drawable.button_metalloid;
                    break;

                case "nonmetal":
                    backgroundDrawable = R.drawable.button_nonmetal;
                    break;

                case "halogen":
                    backgroundDrawable = R.drawable.button_halogen;
                    break;

                case "metal":
                    backgroundDrawable = R.drawable.button_metal;
                    break;

                case "lanthanide":
                    backgroundDrawable = R.drawable.button_lanthanide;
                    break;

                case "actinide":
                    backgroundDrawable = R.drawable.button_actinide;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set the background drawable
        button.setBackgroundResource(backgroundDrawable);

        // Layout Params to set the button in the grid
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();

        // If row or column is missing, the specs stay undefined and GridLayout places the button
        // itself.
        try {

            JSONObject element = elementsArray.getJSONObject(elementIndex);

            int row = element.getInt("row");
            int column = element.getInt("column");

            // Row and column are zero-based cell indices, and each button spans one cell.
            params.rowSpec = GridLayout.spec(row);
            params.columnSpec = GridLayout.spec(column);

        } catch (Exception e) {
            e.printStackTrace();
        }

        params.width = dp(30);
        params.height = dp(30);

        params.setMargins(dp(3), dp(3), dp(3), dp(3));

        // Sets the params in the button size
        button.setLayoutParams(params);

        // When you click on the button you will go to the other page
        button.setOnClickListener(v -> {

            // The entry is read again at click time. atomicNumber is sent under the key "number",
            // which ElementDetailActivity reads.
            try {
                JSONObject element = elementsArray.getJSONObject(elementIndex);

                Intent intent = new Intent(MainActivity.this, ElementDetailActivity.class);

                intent.putExtra("name", element.getString("name"));
                intent.putExtra("symbol", element.getString("symbol"));
                intent.putExtra("number", element.getInt("atomicNumber"));
                intent.putExtra("type", element.getString("type"));

                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        grid.addView(button);
    }

    /**
     * Converts dp to pixels for the current display, and the cast truncates. At density 1.5, 30 dp
     * gives 45 px, and 3 dp gives 4.5 px, cut to 4.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()
        );
    }
}
