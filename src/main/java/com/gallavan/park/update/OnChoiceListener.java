package com.gallavan.park.update;

/**
 * The button a ConfirmDialog was closed with: 1 is the positive one, 0 the negative one.
 */
public interface OnChoiceListener {

    /**
     * Not called when the dialog is dismissed without pressing a button.
     */
    void onChoice(int which);
}
