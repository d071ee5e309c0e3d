/*
 * Checks that TranslateLayout turns fractional translations into pixel positions from its own size
 * and reports the fractions to its listener.
 */
package com.pt.sdk.lib.utils.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslateLayoutTest {

    @Test
    public void movesByFractionsOfItsSizeAndTellsTheListener() {
        TranslateLayout layout = new TranslateLayout(RuntimeEnvironment.getApplication());
        float[] told = new float[2];
        layout.setOnLayoutTranslateListener((view, x, y) -> { told[0] = x; told[1] = y; });
        // Before layout the width is 0, so half of it moves nothing.
        layout.setTranslateX(0.5f);
        assertEquals(0f, layout.getX(), 0f);
        layout.layout(0, 0, 400, 200);
        layout.setTranslateX(0.25f);
        layout.setTranslateY(0.5f);
        // After a 400 by 200 layout, 0.25 of 400 and 0.5 of 200 both give 100.
        assertEquals(100f, layout.getX(), 0f);
        assertEquals(100f, layout.getY(), 0f);
        assertEquals(0.25f, told[0], 0f);
        assertEquals(0.5f, told[1], 0f);
    }
}
