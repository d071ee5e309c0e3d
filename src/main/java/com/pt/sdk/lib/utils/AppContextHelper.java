/*
 * Holds process-wide static references to a Context, its Application, an optional WindowManager
 * and a LayoutInflater, and resolves resource ids by name through them. init, or initContext plus
 * initApplication, must run before any lookup, because every getter reads appContext directly.
 * Typed lookups go through getIdentifier against the package in PKG_RESOURCE, while the styleable
 * lookups use reflection on the nested classes of the context package's R class. generateViewId
 * hands out distinct view ids from an atomic counter without locking.
 */
package com.pt.sdk.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class AppContextHelper {

    /**
     * Package name passed to every typed getIdentifier lookup below; it must be set to the
     * resource package before those lookups run.
     */
    public static String PKG_RESOURCE = "";
    private static Context appContext;
    private static Application application;
    /**
     * Next id that generateViewId returns; it starts at 1 and stays within 1..0x00FFFFFF.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private static WindowManager windowManager;
    private static LayoutInflater layoutInflater;

    public static LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public static void setLayoutInflater(LayoutInflater layoutInflater) {
        AppContextHelper.layoutInflater = layoutInflater;
    }

    /**
     * Stores the context and derives the Application from it: an Application is kept as is, and
     * any other context gives its application context. The WindowManager is captured only when an
     * Activity is passed, so after init with a non-Activity, getWindowManager returns null or an
     * earlier value.
     */
    public static void init(Context context) {
        AppContextHelper.appContext = context;
        if (context instanceof Activity) {
            windowManager = ((Activity)appContext).getWindowManager();
        }
        if (context instanceof Application) {
            AppContextHelper.application = (Application) context;
        } else {
            AppContextHelper.application = (Application) context.getApplicationContext();
        }
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }

    /**
     * Replaces only the context; application and windowManager keep whatever they held.
     */
    public static void initContext(Context context) {
        AppContextHelper.appContext = context;
    }

    public static void initApplication(Application application) {
        AppContextHelper.application = application;
    }


    public static Application application() {
        return application;
    }

    public static Context context() {
        return appContext;
    }

    /**
     * Unchecked cast: it throws ClassCastException unless the stored context is an Activity.
     */
    public static Activity activity() {
        return (Activity) appContext;
    }

    /**
     * Looks names up in the PKG_RESOURCE package, whereas getContextIdentifier uses the stored
     * context's own package; Resources.getIdentifier returns 0 when nothing matches.
     */
    public static int getIdentifier(String name, String metaName) {
        return appContext.getResources().getIdentifier(name, metaName, PKG_RESOURCE);
    }

    public static int getContextIdentifier(String name, String metaName) {
        return appContext.getResources().getIdentifier(name, metaName, appContext.getPackageName());
    }

    public static int getAnimId(String name) {
        return getIdentifier(name, "anim");
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    /**
     * Resolves the id through getStringId, so PKG_RESOURCE applies; an unknown name gives id 0,
     * and Resources.getString then throws NotFoundException.
     */
    public static String getString(String name){
        return appContext.getResources().getString(getStringId(name));
    }

    public static String getString(String pkgName,String name){
        int id = appContext.getResources().getIdentifier(name,"string",pkgName);
        return appContext.getResources().getString(id);
    }

    public static int getStyleId(String name) {
        return getIdentifier(name, "style");
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static int getColorId(String name) {
        return getIdentifier(name, "color");
    }

    public static int getDimenId(String name) {
        return getIdentifier(name, "dimen");
    }

    public static int getDimensionPixelSize(String name) {
        return appContext.getResources().getDimensionPixelSize(getDimenId(name));
    }

    /**
     * Only names whose R.styleable field holds a single int fit this cast; array entries go
     * through getStyleableArray.
     */
    public static int getStyleableId(String name) {
        return (Integer) getResourceId(appContext, name, "styleable");
    }

    public static int[] getStyleableArray(String name) {
        return (int[]) getResourceId(appContext, name, "styleable");
    }

    /**
     * Loads <package>.R, finds the nested class whose simple name equals type, and returns the
     * static value of its public field named name. For example, type styleable and name Foo read
     * R.styleable.Foo. Any reflection failure is printed and, like a name that is not found,
     * yields null.
     */
    private static Object getResourceId(Context context, String name, String type) {
        String rClassName = context.getPackageName() + ".R";
        Class<?> rClass = null;
        try {
            rClass = Class.forName(rClassName);
            for (Class<?> cls : rClass.getClasses()) {
                String simpleName = cls.getSimpleName();
                if (simpleName.equals(type)) {
                    for (Field field : cls.getFields()) {
                        String fieldName = field.getName();
                        if (fieldName.equals(name)) {
                            return field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compare-and-set loop: it reads the current id, computes the next one and retries if another
     * thread changed the counter in between, so each caller gets a distinct value. For example,
     * when the counter holds 0x00FFFFFF, the next value wraps to 1 and 0x00FFFFFF is returned.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF)
                newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
