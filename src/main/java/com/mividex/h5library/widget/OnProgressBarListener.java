package com.mividex.h5library.widget;

/**
 * The listener interface for receiving progress bar changes.
 */
public interface OnProgressBarListener {

    /**
     * On progress changed.
     *
     * @param progress the progress
     * @param max the max
     */
    public void onProgressChange(int progress, int max);

}
