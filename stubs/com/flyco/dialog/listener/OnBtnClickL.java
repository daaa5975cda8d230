/* Stand-in for FlycoDialog's OnBtnClickL (not served): the click listener of a dialog button. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
