/*
 * The library's start call: the caller runs init once with its context, and IProxyActivity
 * re-runs it on an orientation change.
 */
package com.pt.sdk.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;

public class Utils {

    /**
     * Stores the context in AppContextHelper and sets the LayoutInflater that FloatView inflates
     * its layouts through.
     */
    public static void init(Context context) {
        AppContextHelper.init(context);
        AppContextHelper.setLayoutInflater(LayoutInflater.from(context));
    }
}
