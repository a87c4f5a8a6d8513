/*
 * Shows one element's details in a single text view built in code, filled from the name, symbol,
 * atomic number and type extras that the grid screen puts in the launching intent.
 */
package com.veltafen.periodicpro;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ElementDetailActivity extends AppCompatActivity {
    // On Create
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TextView textView = new TextView(this);
        setContentView(textView);

        String name = getIntent().getStringExtra("name");
        String symbol = getIntent().getStringExtra("symbol");
        String type = getIntent().getStringExtra("type");

        // A missing string extra prints as "null" and a missing number as 0, so the text still
        // renders.
        textView.setText(
                "Name: " + name + "\n" +
                        "Symbol: " + symbol + "\n" +
                        "Atomic Number: " + getIntent().getIntExtra("number", 0) + "\n" +
                        "Type: " + type
        );
        textView.setTextSize(22);
        textView.setPadding(40,80,40,40);
    }
}
