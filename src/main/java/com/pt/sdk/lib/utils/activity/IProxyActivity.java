/*
 * Base for screens that run inside a host Activity instead of being started by the system. attach
 * supplies the host, and window, view, intent, resource and navigation calls are forwarded to it
 * instead of using this object's own Activity state. The lifecycle callbacks are empty hooks that
 * skip super, so they act only when whoever drives the proxy calls them. attach must come before
 * any forwarded call, because hostActivity starts null.
 */
package com.pt.sdk.lib.utils.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pt.sdk.lib.activity.IProxyBridge;
import com.pt.sdk.lib.utils.AppContextHelper;
import com.pt.sdk.lib.utils.Utils;

public abstract class IProxyActivity extends Activity implements IProxyBridge{

    private Activity hostActivity;

    /**
     * The annotation silences the lint check for the missing super call; these bodies stay empty
     * hooks for subclasses.
     */
    @SuppressLint("MissingSuperCall")
    public void onCreate(final Bundle savedInstanceState){}

    @SuppressLint("MissingSuperCall")
    public void onStart(){}

    @SuppressLint("MissingSuperCall")
    public void onStop(){}

    @SuppressLint("MissingSuperCall")
    public void onResume() {
    }

    @SuppressLint("MissingSuperCall")
    public void onPause() {
    }

    public void onDestory() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    /**
     * Back press closes the host through the forwarded finish.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Re-runs Utils.init with the stored context on an orientation change; the orientation value
     * is not read.
     */
    public void orientationChange(int orientation) {
        Utils.init( AppContextHelper.context());
    }

    /**
     * Must be called first, because every forwarding method below dereferences hostActivity.
     */
    public void attach(Activity activity){
        hostActivity = activity;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        hostActivity.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        hostActivity.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        hostActivity.setContentView(view, params);
    }

    /**
     * Returns the first child of the host's android.R.id.content frame, which is the view placed
     * there by setContentView; the result is null if the frame has no child.
     */
    public View getContentView(){
        FrameLayout contentView=(FrameLayout) hostActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        return contentView.getChildAt(0);
    }

    @Override
    public View findViewById(@IdRes int id) {
        return hostActivity.findViewById(id);
    }

    @Override
    public Intent getIntent() {
        return hostActivity.getIntent();
    }

    @Override
    public void setIntent(Intent intent){
        hostActivity.setIntent(intent);
    }

    @Override
    public WindowManager getWindowManager() {
        return hostActivity.getWindowManager();
    }

    @Override
    public Window getWindow() {
        return hostActivity.getWindow();
    }

    @Override
    public Resources getResources() {
        return hostActivity.getResources();
    }

    @Override
    public void setTheme(int resid) {
        hostActivity.setTheme(resid);
    }

    @NonNull
    @Override
    public LayoutInflater getLayoutInflater() {
        return hostActivity.getLayoutInflater();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return hostActivity.getFragmentManager();
    }

    @Override
    public void finish() {
        hostActivity.finish();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        hostActivity.overridePendingTransition(enterAnim,exitAnim);
    }

    /**
     * Touch events are always reported as unhandled here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Sets result code 1 on the host before finishing, so a caller that used
     * startActivityForResult receives resultCode 1.
     */
    public void close(){
        hostActivity.setResult(1);
        hostActivity.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        hostActivity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(@RequiresPermission Intent intent, int requestCode) {
        hostActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    @RequiresApi( api = Build.VERSION_CODES.JELLY_BEAN)
    public void startActivityForResult(@RequiresPermission Intent intent, int requestCode, @Nullable Bundle options) {
        hostActivity.startActivityForResult(intent, requestCode,options);
    }

    public Activity getActivity(){
        return hostActivity;
    }

    @Override
    public String getPackageName() {
        return hostActivity.getPackageName();
    }



}
