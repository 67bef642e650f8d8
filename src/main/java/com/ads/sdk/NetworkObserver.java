/*
 * Base subscriber for network calls that return BaseData; onNext and onError first dismiss the
 * loading dialog. A zero error code goes to onData, any other code to onServerError, and a thrown
 * error through handleError. handleError maps exception types to toast codes. For a BaseAction it
 * reads the error body as JSON and, on error code 40100, clears the stored user token and user
 * JSON; otherwise it shows the body's msg.
 */
package com.ads.sdk;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.cyrelor.word.bean.BaseData;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求回调观察者
 */
public abstract class NetworkObserver<T> extends BaseSubscriber<BaseData<T>> {

    /**
     * Makes the login clearing happen at most once per observer instance.
     */
    public boolean shouldClearLogin = true;

    public NetworkObserver(ItemBase host) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(BaseData<T> data) {
        LoadingDialog.dismiss();

        if (data.getErrorCode() == 0) {
            onData(data.getData());
        } else {
            onServerError(data.getErrorCode(), data.getErrorMsg());
        }
    }

    /**
     * 请求网络成功，返回数据
     *
     * @param data 数据结果
     */
    public abstract void onData(T data);

    /**
     * 服务器返回异常
     */
    public abstract void onServerError(int errorCode, String errorMsg);

    @Override
    public void onError(Throwable e) {
        LoadingDialog.dismiss();

        handleError(e);
    }

    public void handleError(Throwable e) {
        // Connection failures map to 1001, interruption to 1002, parse failures to 1003, timeouts
        // to 1005, and unmatched types to 1004.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            showErrorToast(1001);
        } else if (e instanceof InterruptedException) {
            showErrorToast(1002);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            showErrorToast(1003);
        } else if (e instanceof SocketTimeoutException) {
            showErrorToast(1005);
        } else if (e instanceof UnknownError) {
            showErrorToast(1004);
        } else if (e instanceof BaseAction) {
            BaseAction action = (BaseAction) e;
            try {
                ResponseBody body = action.getResponse().errorBody();
                String json = body.string();
                JSONObject jsonObject = new JSONObject(json);
                String msg = jsonObject.optString("msg");
                int errorCode = jsonObject.optInt("error_code");
                // For 40100 no toast is shown, and after the first clear, later 40100 errors on
                // this observer do nothing.
                if (errorCode == 40100) {
                    // 登录失效，清除用户信息
                    if (shouldClearLogin) {
                        Prefs.remove("user_token");
                        Prefs.remove("user_json");
                        shouldClearLogin = false;
                    }
                } else if (!TextUtils.isEmpty(msg)) {
                    onErrorMessage();
                    ToastHelper.showMessage(msg);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            showErrorToast(1004);
        }
    }

    public void onErrorMessage() {
    }

    /**
     * Codes without a case fall to default and show no toast.
     */
    public void showErrorToast(int code) {
        switch (code) {
            case 1001:
                ToastHelper.show("网络异常");
                break;
            case 1002:
                ToastHelper.show("连接超时");
                break;
            case 1003:
                ToastHelper.show("解析错误");
                break;
            case 1004:
                ToastHelper.show("未知错误");
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
    }
}
