/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as closeKeybord does.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);// 显示输入法
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);// 切换输入法显示状态
    }

    /**
     * The EditText must be attached to a window, since its window token picks which window's
     * keyboard is hidden.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //第一个参数，view.getWindowToken()指的是返回包含这个View的窗口的token
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
