/*
 * Callback contract that reports a change of view by its integer index.
 */
package com.mividex.ptv.ui.listener;

public interface OnViewChangeListener {
    void OnViewChange(int view_index);
}
