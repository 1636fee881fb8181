/*
 * Handles the result of an RxJava call whose body is a Response and routes it to subclass
 * callbacks. Constructing with an Activity, Fragment, RxFragment or Context shows a wait dialog,
 * and onNext or onError dismisses it before routing. A body whose error code is the string "1"
 * goes to onRequestResultSuccess. Any other body goes to onFail, which toasts the server message
 * and then calls onRequestResultFail. Thrown errors are mapped by type to an ExceptionReason, and
 * onException shows that reason as a toast.
 */
package com.school.finlabedu.request;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import retrofit2.HttpException;
import com.orhanobut.logger.Logger;
import com.school.finlabedu.R;
import com.school.finlabedu.app.MyApp;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class DefaultObserver<T extends Response> implements Observer<T> {

    /**
     * onError picks one of these categories from the exception's type, and onException turns each
     * category into a string resource.
     */
    public enum ExceptionReason {
        /** 解析数据失败 **/
        PARSE_ERROR,
        /** 网络问题 **/
        BAD_NETWORK,
        /** 连接错误 **/
        CONNECT_ERROR,
        /** 连接超时 **/
        CONNECT_TIMEOUT,
        /** 未知错误 **/
        UNKNOWN_ERROR,
    }

    /**
     * Shows no wait dialog, but onNext and onError still call dismissWaitDialog.
     */
    public DefaultObserver() {
    }

    public DefaultObserver(Activity activity) {
        DialogUtils.showWaitDialog(activity, true, false);
    }

    public DefaultObserver(Fragment fragment) {
        // Uses the fragment's context on API 23 and above and its activity below that, since
        // android.app.Fragment.getContext only exists from API 23.
        DialogUtils.showWaitDialog(Build.VERSION.SDK_INT >= 23 ? fragment.getContext() : fragment.getActivity(), true, false);
    }

    public DefaultObserver(RxFragment fragment) {
        DialogUtils.showWaitDialog(Build.VERSION.SDK_INT >= 23 ? fragment.getContext() : fragment.getActivity(), true, false);
    }

    public DefaultObserver(Context mContext) {
        DialogUtils.showWaitDialog(mContext, true, false);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // The dialog is dismissed before branching, so it closes on both the success path and the
        // failure path.
        DialogUtils.dismissWaitDialog();
        // The constant comes first, so a null error code goes to onFail instead of throwing.
        if ("1".equals(t.getErrorCode())) {
            onRequestResultSuccess(t);
        } else {
            onFail(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.dismissWaitDialog();
        Logger.e("Retrofit处理服务器响应数据:" + e.getMessage());
        ExceptionReason reason;
        // Checks run in order and the first match wins. For example, a SocketTimeoutException is
        // an InterruptedIOException, so it becomes CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            reason = ExceptionReason.BAD_NETWORK;
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            reason = ExceptionReason.CONNECT_ERROR;
        } else if (e instanceof InterruptedIOException) {
            reason = ExceptionReason.CONNECT_TIMEOUT;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            reason = ExceptionReason.PARSE_ERROR;
        } else {
            reason = ExceptionReason.UNKNOWN_ERROR;
        }
        onException(reason);
    }

    @Override
    public void onComplete() {
    }

    public void onFail(T t) {
        // A null or empty message skips the toast, but onRequestResultFail is still called.
        if (!TextUtils.isEmpty(t.getMessage())) {
            ToastUtils.showLongToast(MyApp.CONTEXT, t.getMessage());
        }
        onRequestResultFail(t, t.getCode(), t.getErrorCode(), t.getMessage());
    }


    /**
     * Shows one long toast per reason through the application-wide context. Override it to change
     * how errors are reported.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.connect_timeout);
                break;
            case BAD_NETWORK:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.bad_network);
                break;
            case PARSE_ERROR:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.parse_error);
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.showLongToast(MyApp.CONTEXT, R.string.unknown_error);
                break;
        }
    }

    /**
     * Called only when the response's error code equals "1".
     */
    public abstract void onRequestResultSuccess(T t);

    /**
     * 操作返回失败时调用
     *
     * @param back_data    servider返回的数据
     * @param code         服务器返回的code
     * @param errorCode    服务器返回的errorCode
     * @param back_message 服务器返回的message
     */
    public abstract void onRequestResultFail(T back_data, String code, String errorCode, String back_message);
}
