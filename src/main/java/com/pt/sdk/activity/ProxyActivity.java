/*
 * The Activity that UIManager starts. It creates the IProxyActivity subclass whose full name the
 * extra proxy_class holds, attaches itself as that screen's host and hands its own callbacks on
 * to it. A missing or unknown class name is printed and the host finishes.
 */
package com.pt.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pt.sdk.lib.activity.IProxyBridge;

public class ProxyActivity extends Activity {

    private IProxyBridge proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            proxy = (IProxyBridge) Class.forName(getIntent().getStringExtra("proxy_class"))
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        proxy.attach(this);
        proxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        proxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        proxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        proxy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        proxy.onStop();
    }

    /**
     * The proxy is null here when onCreate found no class to run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proxy != null) {
            proxy.onDestory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        proxy.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        proxy.orientationChange(newConfig.orientation);
    }
}
