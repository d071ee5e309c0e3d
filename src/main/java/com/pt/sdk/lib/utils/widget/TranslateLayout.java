/*
 * A RelativeLayout that positions itself by fractions of its own size. setTranslateX and
 * setTranslateY store a fraction and set the view's x or y to that fraction times the width or
 * height last reported to onSizeChanged. Each change notifies an optional listener with both
 * current fractions.
 */
package com.pt.sdk.lib.utils.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TranslateLayout extends RelativeLayout {


    /**
     * This view's own size as reported by onSizeChanged; both are 0 until the first size change.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * The last fractions set; both are reported to the listener even when only one of them
     * changed.
     */
    private float translateX;

    private float translateY;

    private OnLayoutTranslateListener onLayoutTranslateListener;


    public TranslateLayout(Context context) {
        super(context);
    }

    public TranslateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public float getTranslateX() {
        return translateX;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
        // Example: a width of 400 and a fraction of 0.25 give x = 100. Before the first size
        // change the width is 0, so x becomes 0, and the fraction is not reapplied when a size
        // arrives later.
        setX(viewWidth>0?viewWidth * translateX:0);
        if (onLayoutTranslateListener != null) {
            onLayoutTranslateListener.onLayoutTranslate(this, translateX, translateY);
        }
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
        setY(viewHeight>0?viewHeight * translateY:0);
        if (onLayoutTranslateListener != null) {
            onLayoutTranslateListener.onLayoutTranslate(this, translateX, translateY);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TranslateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnLayoutTranslateListener(OnLayoutTranslateListener onLayoutTranslateListener) {
        this.onLayoutTranslateListener = onLayoutTranslateListener;
    }

    /**
     * Receives the layout and both fractions after either setter runs.
     */
    public interface OnLayoutTranslateListener {
        void onLayoutTranslate(TranslateLayout translateLayout, float translateX, float translateY);
    }

}
