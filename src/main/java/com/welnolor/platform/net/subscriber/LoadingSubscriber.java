/*
 * Base Rx subscriber that shows a loading dialog while a request runs and hides it on the first
 * item, on completion or on error. PackResponse items are passed to NetErrorHandler for
 * response-code handling and cache refresh, and errors go to its network-error handler. Cancelling
 * the dialog unsubscribes the request.
 */
package com.welnolor.platform.net.subscriber;

import android.app.Activity;

import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.ui.view.LoadingDialog.OnCancelListener;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NetErrorHandler;

import rx.Subscriber;

public abstract class LoadingSubscriber<T> extends Subscriber<T> implements OnCancelListener {

    private LoadingDialog progressDialog;

    public LoadingSubscriber(Activity activity) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelListener(this);
        }
    }

    /**
     * With no activity there is no dialog, and every dialog step below is skipped.
     */
    public LoadingSubscriber() {
    }

    /**
     * @param interceptBack 为 true 时返回键不关闭加载框
     */
    public LoadingSubscriber(Activity activity, boolean interceptBack) {
        progressDialog = new LoadingDialog(activity, interceptBack);
        progressDialog.setCancelListener(this);
    }

    @Override
    public void onCompleted() {
        if (progressDialog != null && progressDialog.isShowing()) {
            LogUtils.logWithTag("","dismiss=====onCompleted=======>>>>>>>>>>>" + progressDialog + progressDialog.isShowing());
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        // Closing the dialog on the first item means onCompleted usually finds it already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            LogUtils.log("dismiss=====onCompleted=======>>>>>>>>>>>" + progressDialog + progressDialog.isShowing());
            progressDialog.dismiss();
        }
        if (t instanceof PackResponse) {
            PackResponse packResponse = (PackResponse) t;
            NetErrorHandler.handleResponseCode(packResponse);

            // Runs after the response-code handling, with the pack's needcache flag and cache.
            NetErrorHandler.postCacheRefresh(((PackResponse) t).getNeedcache(), ((PackResponse) t).getCache());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            LogUtils.logWithTag("","dismiss====onError========>>>>>>>>>>>" + progressDialog + progressDialog.isShowing());
            progressDialog.dismiss();
        }
        NetErrorHandler.handleNetworkError(e);
    }

    @Override
    public void onStart() {
        // RxJava calls onStart on the subscribing thread before any emission.
        if (progressDialog != null && !progressDialog.isShowing()) {
            LogUtils.logWithTag("","创建============>>>>>>>>>>>" + progressDialog + progressDialog.isShowing());
            progressDialog.show();
        }
    }

    @Override
    public void onCancel() {
        // Stops the upstream request; after unsubscribing, no onNext, onError or onCompleted
        // arrives.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
