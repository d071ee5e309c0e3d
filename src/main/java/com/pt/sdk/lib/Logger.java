/*
 * The library's log: hands each message on to android.util.Log.
 */
package com.pt.sdk.lib;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
