/*
 * Callback that receives a parent object, a progress index and a completion flag.
 */
package com.samsung.touch.ui.lib;

public interface IProgressDataUpdate {
    public void updateData(
        Object parent, 
        final int progressIndex, 
        final boolean completed);
}
