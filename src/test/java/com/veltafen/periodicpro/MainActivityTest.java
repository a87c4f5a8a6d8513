/*
 * Robolectric tests for the main screen's element grid. They check that each entry in the bundled
 * JSON asset becomes a button with the right text, background and cell, and that a tap starts the
 * detail screen with that entry's extras. Some tests change the activity's elementsArray or call
 * its private createButton method directly. The last test edits the data before tapping, which
 * shows that the click handler reads the array at tap time.
 */
package com.veltafen.periodicpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridLayout;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance per test, so each test gets a freshly set-up activity; grid
     * must be declared after it.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final GridLayout grid = activity.findViewById(R.id.grid);

    private Button button(int index) {
        return (Button) grid.getChildAt(index);
    }

    /**
     * Returns the drawable resource id that the background was inflated from, so it can be
     * compared with R.drawable constants.
     */
    private int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startPutsOneButtonPerEntryOnTheGrid() throws Exception {
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        JSONArray entries = new JSONArray(new String(
                Files.readAllBytes(Paths.get("src/main/assets/elements.json")), StandardCharsets.UTF_8));

        assertEquals(entries.length(), grid.getChildCount());
        for (int i = 0; i < entries.length(); i++) {
            assertEquals(entries.getJSONObject(i).getString("symbol"), button(i).getText().toString());
        }
        // These checks depend on the asset's order: entry 0 is a nonmetal, entry 1 a noble gas and
        // entry 25 a transition metal.
        assertEquals(R.drawable.button_nonmetal, background(button(0)));
        assertEquals(R.drawable.button_noble, background(button(1)));
        assertEquals(R.drawable.button_transition_metal, background(button(25)));
        GridLayout.LayoutParams helium = (GridLayout.LayoutParams) button(1).getLayoutParams();
        assertEquals(GridLayout.spec(0), helium.rowSpec);
        assertEquals(GridLayout.spec(17), helium.columnSpec);
    }

    @Test
    public void entryWithoutTypeOrCellStillGetsADefaultButton() throws Exception {
        // The array is replaced with one entry that has no type or cell. createButton is then
        // called by reflection with index 0, which points at that entry, and the new button is
        // appended as the grid's last child.
        activity.elementsArray = new JSONArray("[{\"symbol\": \"Xx\"}]");
        Method createButton = MainActivity.class.getDeclaredMethod("createButton", String.class, int.class);
        createButton.setAccessible(true);
        createButton.invoke(activity, "Xx", 0);

        Button added = button(grid.getChildCount() - 1);
        assertEquals("Xx", added.getText().toString());
        assertEquals(R.drawable.button_default, background(added));
    }

    @Test
    public void tapOpensThatElementsDetails() {
        button(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElementDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Helium", started.getStringExtra("name"));
        assertEquals("He", started.getStringExtra("symbol"));
        assertEquals(2, started.getIntExtra("number", 0));
        assertEquals("noble_gas", started.getStringExtra("type"));
    }

    @Test
    public void tapOnEntryMissingAFieldOpensNothing() {
        // The second entry is edited in place, so the tap sees it without atomicNumber and starts
        // nothing.
        activity.elementsArray.optJSONObject(1).remove("atomicNumber");

        button(1).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
