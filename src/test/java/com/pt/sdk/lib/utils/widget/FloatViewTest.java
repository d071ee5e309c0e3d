/*
 * Checks how FloatView manages its window through a shadowed WindowManager. The view is added once
 * however often display and resume are called, setPos moves it in place, pause removes it, and new
 * content swaps it. Utils.init runs before the panel is built because FloatView inflates through
 * the LayoutInflater it stores.
 */
package com.pt.sdk.lib.utils.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.pt.sdk.R;
import com.pt.sdk.lib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

    static class Panel extends FloatView {
        @Override
        public void onCreate() {
            setContentView(R.layout.float_view, false);
        }
    }

    @Test
    public void displayPauseAndResumeAddTheViewOnceAndSetPosMovesIt() {
        Utils.init(RuntimeEnvironment.getApplication());
        Panel panel = new Panel();
        ShadowWindowManagerImpl windows = Shadow.extract(panel.getWindowManager());
        // A position set before display adds no window, yet it is kept: the x of 5 shows up once
        // the view is added.
        panel.setPos(5, 6);
        assertTrue(windows.getViews().isEmpty());
        panel.display(true);
        panel.display(true);
        panel.resume();
        View view = panel.getContentView();
        // Idles the main looper so pending main-thread work has run before the window list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(view), windows.getViews());
        assertNotNull(panel.findViewById(R.id.float_text));
        assertEquals(5, view.getViewRootImpl().mWindowAttributes.x);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                view.getViewRootImpl().mWindowAttributes.type);
        panel.setPos(30, 40);
        assertEquals(30, view.getViewRootImpl().mWindowAttributes.x);
        panel.pause();
        assertTrue(windows.getViews().isEmpty());
        panel.resume();
        assertEquals(Collections.singletonList(view), windows.getViews());
        View replacement = new View(RuntimeEnvironment.getApplication());
        // Replacing the content while it is shown swaps the window's view instead of adding a
        // second one.
        panel.setContentView(replacement);
        assertEquals(Collections.singletonList(replacement), windows.getViews());
        panel.pause();
        assertTrue(windows.getViews().isEmpty());
    }
}
