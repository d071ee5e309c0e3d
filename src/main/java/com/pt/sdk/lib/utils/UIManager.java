/*
 * Launches a proxy screen by loading com.pt.sdk.activity.ProxyActivity by name and passing the
 * caller's Bundle as its extras, and shows short or long toasts. The overloads without a context
 * argument use the context held by AppContextHelper, so that helper must already be initialised.
 */
package com.pt.sdk.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class UIManager {
    /**
     * Starts from the stored context, which need not be an Activity, so FLAG_ACTIVITY_NEW_TASK is
     * set. Returns true once launched; a missing proxy class is only printed and returns false.
     */
    public static boolean startActivity(Bundle bundle){
        Class cls = null;
        try {
            cls = UIManager.class.getClassLoader().loadClass("com.pt.sdk.activity.ProxyActivity");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            intent.setClass(AppContextHelper.context(), cls);
            AppContextHelper.context().startActivity(intent);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Launches for a result from the given activity. The request code comes from the bundle key
     * request_code and defaults to 1, and the caller's onActivityResult receives that code.
     */
    public static boolean startActivity(Activity activity,Bundle bundle){
        Class cls = null;
        try {

            cls = UIManager.class.getClassLoader().loadClass("com.pt.sdk.activity.ProxyActivity");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(activity, cls);
            activity.startActivityForResult(intent, bundle.getInt("request_code", 1));
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void toast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void toast(  String str) {
        Toast.makeText(AppContextHelper.context(), str, Toast.LENGTH_SHORT).show();
    }

    public static void toast(  String str,boolean isLong) {
        Toast.makeText(AppContextHelper.context(), str, isLong?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }
}
