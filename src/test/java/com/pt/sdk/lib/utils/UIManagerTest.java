/*
 * Drives UIManager and ProxyActivity together: a bundle naming Screen in proxy_class is started,
 * the recorded intent is run through a real ProxyActivity, and the test checks what the hosted
 * screen sees. Screen.last is static and records the newest screen built by class name, and
 * Utils.init runs first so AppContextHelper has a context.
 */
package com.pt.sdk.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pt.sdk.activity.ProxyActivity;
import com.pt.sdk.lib.utils.activity.IProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {

    /**
     * Built by ProxyActivity through its no-argument constructor; it shows a TextView with id 7 so
     * the tests can find the view from the host's side and from the screen's side.
     */
    public static class Screen extends IProxyActivity {
        static Screen last;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            last = this;
            TextView text = new TextView(getActivity());
            text.setId(7);
            setContentView(text);
        }
    }

    private final Bundle bundle = new Bundle();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Class.forName loads the screen by this binary name; title is an extra used only to check
        // that the bundle reaches the screen's intent.
        bundle.putString("proxy_class", Screen.class.getName());
        bundle.putString("title", "shown");
    }

    @Test
    public void startsTheHostThatShowsTheProxyScreen() {
        // Without a caller the start is recorded on the application context, which Android
        // requires to carry FLAG_ACTIVITY_NEW_TASK.
        UIManager.startActivity(bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ProxyActivity host = Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
        assertNotNull(host.findViewById(7));
        // Both lookups return the host's view, so the screen's findViewById and getContentView
        // read the host's window.
        assertSame(host.findViewById(7), Screen.last.findViewById(7));
        assertSame(host.findViewById(7), Screen.last.getContentView());
        assertEquals("shown", Screen.last.getIntent().getStringExtra("title"));
    }

    @Test
    public void startsForResultAndCloseGivesResultCodeOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With no request_code extra the request code is 1; once the extra is set, its value of 5
        // is used. Only the first intent is run, and close gives result code 1 and finishes the
        // host.
        UIManager.startActivity(caller, bundle);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        bundle.putInt("request_code", 5);
        UIManager.startActivity(caller, bundle);
        assertEquals(5, shadowOf(caller).getNextStartedActivityForResult().requestCode);
        ProxyActivity host = Robolectric.buildActivity(ProxyActivity.class, started.intent).setup().get();
        Screen.last.close();
        assertEquals(1, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void hostHandsRotationAndBackPressToTheProxy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class).putExtras(bundle);
        ActivityController<ProxyActivity> controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        // Clearing the inflater lets the test see that the orientation change re-runs Utils.init
        // through the proxy, which sets it again.
        AppContextHelper.setLayoutInflater(null);
        // Flips whatever orientation the host has now, so the configuration really changes.
        Configuration rotated = new Configuration(controller.get().getResources().getConfiguration());
        rotated.orientation = rotated.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(rotated);
        assertNotNull(AppContextHelper.getLayoutInflater());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void unknownProxyClassFinishesTheHost() {
        // An unloadable class name makes onCreate print the error and finish; only create is run
        // here.
        bundle.putString("proxy_class", "com.pt.sdk.Missing");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class).putExtras(bundle);
        assertTrue(Robolectric.buildActivity(ProxyActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void toastShowsShortAndLong() {
        // The one-argument toast is short; passing true asks for a long one.
        UIManager.toast("short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        UIManager.toast("long", true);
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
