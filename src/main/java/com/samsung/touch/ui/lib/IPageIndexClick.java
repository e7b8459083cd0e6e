/*
 * Callback for page creation and for moving to a given page number.
 */
package com.samsung.touch.ui.lib;

/**
 * page index interface
 *
 */
public interface IPageIndexClick {
    public void onPageCreate();
    public void onGoPage(int page);
}
