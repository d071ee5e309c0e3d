/*
 * What ProxyActivity calls on the screen it hosts: attach first, then the host's own callbacks.
 */
package com.pt.sdk.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface IProxyBridge {

    void attach(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestory();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void orientationChange(int orientation);
}
