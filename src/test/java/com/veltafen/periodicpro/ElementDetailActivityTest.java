/*
 * Robolectric tests for the element detail screen, which is launched from an intent and checked by
 * reading the text of the first view in its content area. One test gets that intent by tapping the
 * first grid button on the main screen; the other passes an intent with no extras.
 */
package com.veltafen.periodicpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElementDetailActivityTest {

    /**
     * Casts the content root's first child to a TextView, so these tests fail if that view is ever
     * something else.
     */
    private String shownBy(Intent intent) {
        Activity details = Robolectric.buildActivity(ElementDetailActivity.class, intent).setup().get();
        ViewGroup content = details.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void showsTheTappedElement() {
        // The tap only records the intent the main screen tried to start; it is replayed here to
        // build the detail screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.grid)).getChildAt(0).performClick();

        assertEquals("Name: Hydrogen\nSymbol: H\nAtomic Number: 1\nType: nonmetal",
                shownBy(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void missingExtrasShowNullAndZero() {
        // With no extras, the missing text fields show as "null" and the missing number shows as
        // 0.
        assertEquals("Name: null\nSymbol: null\nAtomic Number: 0\nType: null",
                shownBy(new Intent()));
    }
}
