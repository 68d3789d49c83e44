/*
 * Turns server response codes and network exceptions into user feedback: toasts, a non-cancelable
 * error dialog, or a forced logout followed by a login check. handleResponseCode reads the code
 * and the first message of a PackResponse; the 70003 branch logs the user out, opens the login
 * screen and then calls checkLogin, which asks the server for the login state using the JPush
 * registration id. postCacheRefresh forwards a SystemCache over the EventBus.
 */
package com.welnolor.platform.utils;

import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.SystemCache;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.AppManager;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 根据返回码和返回消息 做出反应
 */

public class NetErrorHandler {

    /**
     * 根据返回码和返回消息 做出反应
     *
     * @param pr
     */
    public static void handleResponseCode(PackResponse pr) {
        String code = pr.getCode();
        List<PackResponse.MsgBean> msg = pr.getMsg();
        // Codes are compared as strings, and every branch except 70003, 70008 and 200 reads
        // msg.get(0), so those responses need a non-empty message list; a null code falls through
        // to the last branch and shows a toast.
        if ("70003".equals(code)) {
            ToastUtils.show("您的账号在另一台设备登录");
            AppController.getUserCenter().notifyPlatformLogout();
            BaseActivity.startActivity(PlatformLoginActivity.class);
            checkLogin();
        } else if ("60005".equals(code)) {
            showErrorDialog(msg.get(0).getError());
        } else if ("70008".equals(code)) {
            // 不做处理
        } else if ("403".equals(code)) {
            //没有权限 弹出对话框
            showErrorDialog(msg.get(0).getError());
        } else {
            if (!"200".equals(code)) {
                ToastUtils.show(msg.get(0).getError());
            }
        }
    }


    public static void postCacheRefresh(Boolean needCache, SystemCache cache) {
        LogUtils.log("needCache====>>>>>>>>>>>" + cache);
        // needCache is unboxed here, so passing null throws NullPointerException; only subscribers
        // registered for the "refreshIcon" tag receive the cache.
        if (needCache) {
            if (cache != null) {
                LogUtils.logWithTag("","权限更新====>>>>>");
                EventBus.getDefault().post(cache, "refreshIcon");
            }
        }
    }

    /**
     * 异常处理
     *
     * @param th
     */
    public static void handleNetworkError(Throwable th) {

        if (th == null || TextUtils.isEmpty(th.getMessage())) {
            return;
        }

        // The first matching branch wins; the first four tests lowercase the message, the last two
        // compare case-sensitively, and any other message shows nothing.
        if (th.getMessage().toLowerCase().contains("connect timed out")) {
            ToastUtils.show("网络不给力,请稍后再试。");
            // 没网或者连接超时
        } else if (th.getMessage().toLowerCase().contains("no address associated with hostname")) {
            ToastUtils.show("请检查网络后再试。");
            //网络断开
        } else if (th.getMessage().toLowerCase().contains("failed to connect")) {
            ToastUtils.show("连接网络失败,请稍候再试。");
            //网络断开
        } else if (th.getMessage().toLowerCase().contains("http 403 forbidden")) {
            ToastUtils.show("您没有执行此操作的权限。");
            //权限错误
        } else if (th.getMessage().contains("HTTP 500 Internal Server Error")) {
            ToastUtils.show("服务器内部错误。");
            //内部错误
        } else if (th.getMessage().contains("SSL handshake timed out")) {
            ToastUtils.show("请检查网络后再试。");
            // 网络抖动时 会抛出此异常
        }
    }

    //没有权限 弹出对话框
    private static void showErrorDialog(String msg) {
        if (!PromptDialogs.isDialogShowing()) {
            //防止 用户多次弹出 对话框
            PromptDialogs.showConfirmDialog(AppManager.getInstance().getTopActivity(),
                    msg,
                    ResourceHelper.getStringOrEmpty(R.string.sure));
            // With cancelable set to false, the back key does not close the dialog, so it is left
            // only through the button handled below.
            PromptDialogs.dialog.setCancelable(false);
            PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                    // Classes are compared by identity, so a subclass of PlatformActivity on top
                    // still causes PlatformActivity to be started.
                    if (AppManager.getInstance().getTopActivity().getClass() != PlatformActivity.class) {
                    BaseActivity.startActivity(PlatformActivity.class);
                    }
                }
            });
        }
    }


    //根据token查看 是否登录
    public static void checkLogin() {
        // The JPush registration id, obtained with the top activity as context, is sent as the
        // token.
        String token = JPushInterface.getRegistrationID(AppManager.getInstance().getTopActivity());
        PlatformApi.getInstance().checkLogin(token).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The raw emission is cast to PackResponse, so any other type throws
                // ClassCastException.
                handleUserResponse((PackResponse) o);
            }

            public void handleUserResponse(PackResponse<PlatformUser> userPackResponse) {
                super.onNext(userPackResponse);
                String code = userPackResponse.getCode();
                // A switch on a null code throws NullPointerException; only "200" acts, passing
                // the returned user to the user center.
                switch (code) {
                    case "200":
                        //获取touken是成功的
                        LogUtils.log("获取touken保存 ： " + userPackResponse.getData().getAccess_token());
                        AppController.getUserCenter().notifyPlatformUserInfo(userPackResponse.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                LogUtils.logWithTag("", "请求失败 platformCheckLogin : " + th.getMessage());

            }
        });


    }

}
