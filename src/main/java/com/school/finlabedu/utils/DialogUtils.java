/*
 * Builds and shows the app's dialogs: titleless prompts with one, two or three buttons, a wait
 * spinner, a login prompt and a progress dialog. Prompts, wait dialog and login prompt each sit in
 * a static field, so only one of each kind is tracked at a time. Each show call replaces the
 * tracked dialog, except that the wait dialog without a message leaves a showing one in place.
 * Button colors come from the application context's resources rather than the passed context. The
 * progress dialog is returned to the caller and not tracked.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.LoginActivity;
import com.school.finlabedu.app.MyApp;
import com.school.finlabedu.dialog.LoginDialog;
import com.school.finlabedu.view.MyProgressDialog;
import com.school.finlabedu.view.MyWaitDialog;

public class DialogUtils {
    /**
     * The prompt last built by a selectDialog overload; cleared only when dismissSelectDialog
     * finds it showing.
     */
    private static NormalDialog normalDialog;
    /**
     * Cleared by dismissWaitDialog; showWaitDialog checks it to decide whether to build a new one.
     */
    private static MyWaitDialog waitDialog;
    /**
     * The login prompt fragment, cleared when its login button is tapped or when a new prompt
     * replaces it.
     */
    private static LoginDialog loginDialog;
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;

    /** 单选：一个按钮，无标题 */
    public static NormalDialog selectDialog(Context context, String content, String btnName,
                                            boolean isCancelable, boolean isCanceledOnTouchOutside, OnBtnClickL onBtnClickL) {
        // Closes any prompt still on screen so repeated calls do not stack dialogs; the field is
        // then overwritten by the new one.
        dismissSelectDialog();
        normalDialog = new NormalDialog(context);
        // Title hidden and one button, so the button text and click listener below each take a
        // single value.
        normalDialog.isTitleShow(false).content(content).btnNum(1);
        normalDialog.btnText(btnName);
        // From API 23 Resources.getColor takes a theme argument, passed as null here; older
        // versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null));
        } else {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary));
        }
        normalDialog.setCancelable(isCancelable);
        normalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        normalDialog.setOnBtnClickL(onBtnClickL);
        normalDialog.show();
        return normalDialog;
    }

    /** 单选：一个按钮，无标题 + 设置内容属性 */
    public static NormalDialog selectDialog(Context context, String content, int contentGravity, String btnName,
                                            boolean isCancelable, boolean isCanceledOnTouchOutside, OnBtnClickL onBtnClickL) {
        dismissSelectDialog();
        normalDialog = new NormalDialog(context);
        // contentGravity is handed to NormalDialog unchanged to align the message text.
        normalDialog.isTitleShow(false).content(content).contentGravity(contentGravity).btnNum(1);
        normalDialog.btnText(btnName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null));
        } else {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary));
        }
        normalDialog.setCancelable(isCancelable);
        normalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        normalDialog.setOnBtnClickL(onBtnClickL);
        normalDialog.show();
        return normalDialog;
    }

    /** 单选：二个按钮，无标题 */
    public static NormalDialog selectDialog(Context context, String content, String btnName1, String btnName2,
                                            boolean isCancelable, boolean isCanceledOnTouchOutside, OnBtnClickL onBtnClickL1, OnBtnClickL onBtnClickL2) {
        dismissSelectDialog();
        normalDialog = new NormalDialog(context);
        normalDialog.isTitleShow(false).content(content).btnNum(2);
        // Names and listeners are passed in the same order, so the first listener handles the
        // first name's button.
        normalDialog.btnText(btnName1, btnName2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null));
        } else {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary));
        }
        normalDialog.setCancelable(isCancelable);
        normalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        normalDialog.setOnBtnClickL(onBtnClickL1, onBtnClickL2);
        normalDialog.show();
        return normalDialog;
    }

    /** 单选：二个按钮，无标题 + 设置内容属性 */
    public static NormalDialog selectDialog(Context context, String content, int contentGravity, String btnName1, String btnName2,
                                            boolean isCancelable, boolean isCanceledOnTouchOutside, OnBtnClickL onBtnClickL1, OnBtnClickL onBtnClickL2) {
        dismissSelectDialog();
        normalDialog = new NormalDialog(context);
        normalDialog.isTitleShow(false).content(content).contentGravity(contentGravity).btnNum(2);
        normalDialog.btnText(btnName1, btnName2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null));
        } else {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary));
        }
        normalDialog.setCancelable(isCancelable);
        normalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        normalDialog.setOnBtnClickL(onBtnClickL1, onBtnClickL2);
        normalDialog.show();
        return normalDialog;
    }

    /** 单选：三个按钮，无标题 */
    public static NormalDialog selectDialog(Context context, String content, String btnName1, String btnName2, String btnName3,
                                            boolean isCancelable, boolean isCanceledOnTouchOutside, OnBtnClickL onBtnClickL1, OnBtnClickL onBtnClickL2, OnBtnClickL onBtnClickL3) {
        dismissSelectDialog();
        normalDialog = new NormalDialog(context);
        normalDialog.isTitleShow(false).content(content).btnNum(3);
        // Name 3 goes in the second slot and name 2 in the third, and the listeners on the
        // matching line are swapped the same way, so each name still pairs with its own listener.
        normalDialog.btnText(btnName1, btnName3, btnName2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null));
        } else {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary));
        }
        normalDialog.setCancelable(isCancelable);
        normalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // Same swapped order as the button names above, keeping listener 2 with name 2 and
        // listener 3 with name 3.
        normalDialog.setOnBtnClickL(onBtnClickL1, onBtnClickL3, onBtnClickL2);
        normalDialog.show();
        return normalDialog;
    }

    /** 单选：三个按钮，无标题 + 设置内容属性 */
    public static NormalDialog selectDialog(Context context, String content, int contentGravity,
                                            String btnName1, String btnName2, String btnName3,
                                            boolean isCancelable, boolean isCanceledOnTouchOutside,
                                            OnBtnClickL onBtnClickL1, OnBtnClickL onBtnClickL2, OnBtnClickL onBtnClickL3) {
        dismissSelectDialog();
        normalDialog = new NormalDialog(context);
        normalDialog.isTitleShow(false).content(content).contentGravity(contentGravity).btnNum(3);
        // Same swapped slot order as the overload without gravity.
        normalDialog.btnText(btnName1, btnName3, btnName2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary, null));
        } else {
            normalDialog.btnTextColor(MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary),
                    MyApp.CONTEXT.getResources().getColor(R.color.colorPrimary));
        }
        normalDialog.setCancelable(isCancelable);
        normalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        normalDialog.setOnBtnClickL(onBtnClickL1, onBtnClickL3, onBtnClickL2);
        normalDialog.show();
        return normalDialog;
    }

    /** 关闭正在显示的选择对话框 */
    public static void dismissSelectDialog() {
        // A prompt the user already closed is no longer showing, so its reference stays here until
        // the next selectDialog replaces it.
        if (normalDialog != null) {
            if (normalDialog.isShowing()){
                normalDialog.dismiss();
                normalDialog = null;
            }
        }
    }

    /** 显示可等待的对话框 */
    public static void showWaitDialog(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        // Does nothing while a wait dialog is showing; one the user closed with back or an outside
        // tap is replaced.
        if (waitDialog == null || !waitDialog.isShowing()) {
             // A null context falls back to ActivityManager's last started activity, which is null
             // once every tracked activity has been destroyed.
             waitDialog = new MyWaitDialog(context != null ? context : ActivityManager.getInstance().getTopActivity());
             waitDialog.setCancelable(isCancelable);
             waitDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
             waitDialog.show();
        }
    }

    /** 显示可等待的对话框 + 设置显示消息 */
    public static void showWaitDialog(Context context, String message, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        // Unlike the overload without a message, this one always builds a new dialog so the new
        // message appears, dismissing a showing one first.
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
                waitDialog = null;
            }
        }
        // Same null-context fallback to the last started activity as the overload without a
        // message.
        waitDialog = new MyWaitDialog(context != null ? context : ActivityManager.getInstance().getTopActivity(), message);
        waitDialog.setCancelable(isCancelable);
        waitDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        waitDialog.show();
    }

    /** 隐藏等待对话框 */
    public static void dismissWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()){
                waitDialog.dismiss();
            }
        }
        // Cleared even when not showing, so the next showWaitDialog always builds a fresh dialog.
        waitDialog = null;
    }

    /**
     * 显示HintLoginDialog
     * @param fragmentManager  fragmentManager
     */
    public static void showHintLoginDialog(Context context, FragmentManager fragmentManager) {
        // Any earlier login prompt is dismissed without checking whether it is showing, then
        // replaced.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        loginDialog = new LoginDialog();
        // The tag names the fragment inside the given FragmentManager.
        loginDialog.show(fragmentManager, "MyLoginDialog");
        // The listener is attached after show; the tap dismisses the prompt, clears the field and
        // opens LoginActivity with the context passed in.
        loginDialog.setListener(new LoginDialog.OnClickLoginListener() {
            @Override
            public void onClickLogin() {
                loginDialog.dismiss();
                loginDialog = null;
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public static MyProgressDialog showProgressDialog(Context context) {
        // Not stored in a field: the caller keeps the returned dialog and must dismiss it, since
        // setCancelable(false) blocks the back key.
        MyProgressDialog progressDialog = new MyProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

}
