/*
 * A floating overlay: onCreate supplies its content, and pause and resume hide and show it.
 */
package com.pt.sdk.lib.floater;

public interface IFloater {

    void onCreate();

    boolean isShow();

    void setShow(boolean show);

    void pause();

    void resume();
}
