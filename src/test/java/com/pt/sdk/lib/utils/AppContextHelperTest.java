/*
 * Tests AppContextHelper's by-name resource lookups and the counter behind generateViewId under
 * Robolectric. Each test first runs Utils.init so AppContextHelper holds the application context.
 * It then sets PKG_RESOURCE, the package name that the by-name lookups use.
 */
package com.pt.sdk.lib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import com.pt.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppContextHelperTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        AppContextHelper.PKG_RESOURCE = "com.pt.sdk";
    }

    @Test
    public void looksUpResourcesByName() {
        assertEquals(R.layout.float_view, AppContextHelper.getLayoutId("float_view"));
        assertEquals(R.id.float_text, AppContextHelper.getId("float_text"));
        assertEquals("Hello", AppContextHelper.getString("greeting"));
        assertEquals("Hello", AppContextHelper.getString("com.pt.sdk", "greeting"));
        assertEquals(12, AppContextHelper.getDimensionPixelSize("gap"));
        assertArrayEquals(R.styleable.FloatPanel, AppContextHelper.getStyleableArray("FloatPanel"));
        assertEquals(R.styleable.FloatPanel_panelGap, AppContextHelper.getStyleableId("FloatPanel_panelGap"));
        // With the package switched to android, getDimenId no longer finds this library's gap and
        // yields 0. getContextIdentifier still returns R.dimen.gap, so it does not resolve through
        // PKG_RESOURCE.
        AppContextHelper.PKG_RESOURCE = "android";
        assertEquals(0, AppContextHelper.getDimenId("gap"));
        assertEquals(R.dimen.gap, AppContextHelper.getContextIdentifier("gap", "dimen"));
    }

    @Test
    public void unknownNamesFail() {
        // Unknown names fail in two ways: a missing string throws Resources.NotFoundException,
        // while a missing styleable array comes back as null.
        assertThrows(Resources.NotFoundException.class, () -> AppContextHelper.getString("missing"));
        assertNull(AppContextHelper.getStyleableArray("Missing"));
    }

    @Test
    public void generateViewIdGivesDistinctIdsAndRollsOver() throws Exception {
        int first = AppContextHelper.generateViewId();
        assertEquals(first + 1, AppContextHelper.generateViewId());
        // The counter is the private AtomicInteger sNextGeneratedId, reached by reflection. Once
        // it is set to 0x00FFFFFF, that value is handed out once and the next id is 1.
        Field next = AppContextHelper.class.getDeclaredField("sNextGeneratedId");
        next.setAccessible(true);
        ((AtomicInteger) next.get(null)).set(0x00FFFFFF);
        assertEquals(0x00FFFFFF, AppContextHelper.generateViewId());
        assertEquals(1, AppContextHelper.generateViewId());
    }
}
