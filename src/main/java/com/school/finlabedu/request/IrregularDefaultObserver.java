/*
 * Handles RxJava results whose body has no shared wrapper type, so success is judged from the
 * value itself. A non-empty String, a Boolean true, or any other non-null value goes to
 * onRequestResultSuccess. An empty String, a false, or a null goes to onFail, which forwards it
 * unchanged to onRequestResultFail. As in DefaultObserver, the context-taking constructors show a
 * wait dialog that onNext and onError dismiss first. onError maps exception types to an
 * ExceptionReason that onException toasts. The exception is an EOFException, which counts as an
 * empty body and goes to onFail with null.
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

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class IrregularDefaultObserver<T> implements Observer<T> {

    /**
     * These are the categories onError chooses from by exception type. onException maps each of
     * them to a toast message.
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
     * Shows no wait dialog, yet both terminal callbacks still call dismissWaitDialog.
     */
    public IrregularDefaultObserver() {
    }

    public IrregularDefaultObserver(Activity activity) {
        DialogUtils.showWaitDialog(activity, true, false);
    }

    public IrregularDefaultObserver(Fragment fragment) {
        // API 23 and above use getContext, and older versions use getActivity, because
        // android.app.Fragment gained getContext in API 23.
        DialogUtils.showWaitDialog(Build.VERSION.SDK_INT >= 23 ? fragment.getContext() : fragment.getActivity(), true, false);
    }

    public IrregularDefaultObserver(RxFragment fragment) {
        DialogUtils.showWaitDialog(Build.VERSION.SDK_INT >= 23 ? fragment.getContext() : fragment.getActivity(), true, false);
    }

    public IrregularDefaultObserver(Context mContext) {
        DialogUtils.showWaitDialog(mContext, true, false);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        // Dismissed before any branch, so the dialog closes whichever callback runs.
        DialogUtils.dismissWaitDialog();

        if (data instanceof String) {
            // TextUtils.isEmpty is true for a zero-length string, so "" goes to onFail while "ok"
            // goes to onRequestResultSuccess.
            if (!TextUtils.isEmpty((String) data)) {
                onRequestResultSuccess(data);
            } else {
                onFail(data);
            }
        } else if (data instanceof Boolean) {
            // The value is unboxed. true counts as success, and false is passed to onFail as the
            // value false.
            if ((Boolean) data) {
                onRequestResultSuccess(data);
            } else {
                onFail(data);
            }
        } else {
            // For every other type, only null counts as failure. A zero number or an empty list
            // still goes to onRequestResultSuccess.
            if (data != null) {
                onRequestResultSuccess(data);
            } else {
                onFail(data);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.dismissWaitDialog();
        Logger.e("Retrofit处理服务器响应数据:" + e.getMessage());
        ExceptionReason reason;

        // The checks are tried top to bottom and the first match decides. A
        // SocketTimeoutException, for example, lands in CONNECT_TIMEOUT because it extends
        // InterruptedIOException.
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
        } else if (e instanceof EOFException) {
            // 响应体为空，按失败处理
            onFail(null);
            // Returning here skips onException, so no toast is shown, and onRequestResultFail
            // receives null.
            return;
        } else {
            reason = ExceptionReason.UNKNOWN_ERROR;
        }
        onException(reason);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Shows nothing itself. data may be an empty String, false, or null when it comes from the
     * EOFException path.
     */
    public void onFail(T data) {
        onRequestResultFail(data);
    }


    /**
     * Each reason produces one long toast through the application-wide context. A subclass can
     * override this to report errors differently.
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
     * Receives a non-empty String, a true Boolean, or any other non-null value.
     */
    public abstract void onRequestResultSuccess(T data);

    /**
     * 操作返回失败时调用
     * @param data servider返回的数据
     */
    public abstract void onRequestResultFail(T data);
}
