/*
 * Base for floating overlay views added directly to the application context's WindowManager. The
 * constructor prepares non-focusable, wrap-content layout params anchored top-left, then calls
 * onCreate, which can supply a view through setContentView. display, pause and resume add or
 * remove that view, isAttach stops it being added twice, and setPos moves it while it is attached.
 */
package com.pt.sdk.lib.utils.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pt.sdk.lib.Logger;
import com.pt.sdk.lib.floater.IFloater;
import com.pt.sdk.lib.utils.AppContextHelper;

public abstract class FloatView implements IFloater {
    private static final String TAG = "FloatView";
    private View rootView;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private WindowManager windowManager;
    /**
     * show records the requested visibility set by display or setShow; isAttach tracks whether
     * rootView is currently added to the window manager.
     */
    private boolean show = false;
    private boolean isAttach=false;

    public FloatView() {
        // Uses the application context's window manager, so the overlay is not tied to one
        // Activity window; AppContextHelper must already hold a context.
        windowManager = (WindowManager) AppContextHelper.context().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL lets touches outside the view reach the windows beneath, NOT_FOCUSABLE
        // leaves key input with the app underneath, and LAYOUT_NO_LIMITS lets the view extend past
        // the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Called last, so onCreate sees the finished layoutParams and window manager; subclass
        // field initialisers have not run yet at this point.
        onCreate();
    }

    public void setRootView(View rootView){
        this.rootView = rootView;
    }

    public void setContentView(@LayoutRes int layoutID){
        setContentView(layoutID,true);
    }

    public void setContentView(@LayoutRes int layoutID,boolean attach){
        // Inflates through AppContextHelper's stored inflater, which must have been set through
        // setLayoutInflater.
        setContentView(AppContextHelper.getLayoutInflater().inflate(layoutID,null),attach);
    }

    public void setContentView(View view){
        setContentView(view,layoutParams,true);
    }

    public void setContentView(View view,boolean attach){
        setContentView(view,layoutParams,attach);
    }

    public void setContentView(View view,WindowManager.LayoutParams layoutParams){
        setContentView(view,layoutParams,true);
    }

    /**
     * The given params are used for this attach only; the stored layoutParams, which setPos and
     * later attach calls use, are not replaced. A different view first removes the attached one.
     */
    public void setContentView(View view,WindowManager.LayoutParams layoutParams,boolean attach){
        if (rootView != view)
            destroy();
        rootView = view;
        if (attach) {
            attach(rootView,layoutParams);
        }
    }

    public void attach(){
        if(rootView!=null)
            attach(rootView,layoutParams);
    }

    /**
     * The isAttach check makes repeated attach calls do nothing until destroy clears the flag.
     */
    public void attach(View rootView,WindowManager.LayoutParams layoutParams){
        if (!isAttach) {
            isAttach=true;
            windowManager.addView(rootView,layoutParams);
        }
    }

    public View getContentView(){
        return rootView;
    }

    public View findViewById(@IdRes int id){
       return rootView.findViewById(id);
    }

    public void display(boolean show){
        this.show = show;
        if(show){
            attach();
        }else{
            destroy();
        }
    }

    @Override
    public boolean isShow() {
        return show;
    }

    @Override
    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Removes the view only while it is attached and then resets isAttach, so a later
     * display(true) adds the same rootView again.
     */
    public void destroy(){
        Logger.d(TAG,"destroy");
        if(rootView!=null) {
            if(isAttach)
                windowManager.removeView(rootView);
            isAttach=false;
        }
    }

    @Override
    public void pause() {
        display(false);
    }

    @Override
    public void resume() {
        display(true);
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams(){
        return layoutParams;
    }

    /**
     * Offsets from the top-left gravity; before attach they are only stored and take effect when
     * the view is added.
     */
    public void setPos(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        if(isAttach)
            windowManager.updateViewLayout(rootView, layoutParams);
    }

}
