/*
 * Stand-in for listener.OnBtnClickL of FlycoDialog (not served by any registry here), written from the
 * app's calls: told when one button of a NormalDialog is tapped.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
