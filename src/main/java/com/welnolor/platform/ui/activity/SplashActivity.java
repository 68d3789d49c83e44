/*
 * Runs the launch sequence: checks the server for a newer version, handles optional or forced APK
 * updates, then checks the login and routes to the home screen, the guide or the login screen.
 * initData registers a download progress callback that drives the shared PromptDialogs progress
 * widgets, then starts checkVersion. A version result leads either to gotoMainDelayed, which waits
 * one second and calls fetchUser when online, or to prepareApk, which reuses a complete local APK
 * or downloads one. fetchUser stores the returned user, logs into JMessage again and picks home or
 * guide from preference flags.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.welnolor.platform.R;
import com.welnolor.platform.im.utils.IMUnreadHelper;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.model.CheckVersionInfo;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.DownloadManager;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.DeviceIdInitializer;
import com.welnolor.platform.utils.FileUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NetworkUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;

import java.io.File;
import java.util.Set;

public class SplashActivity extends BaseActivity {


    /**
     * Server update status: 1 no update, 2 optional, 3 forced; read later by downloadApk and both
     * dialogs.
     */
    private int updateStatus;
    private String newVersionDescription = "";
    private String newVersionName = "";
    private CheckVersionInfo versionInfo;
    private String apkFileName;
    private File apkFile;
    /**
     * Shared DownloadManager instance; prepareApk configures its save path before download or
     * installApk is called.
     */
    private DownloadManager downloader;


    @Override
    protected void initData() {

        DeviceIdInitializer.initDeviceId(this);

        //下载监听
        downloader = DownloadManager.getInstance();
        downloader.setProgressCallback(new DownloadManager.ProgressCallback() {


            @Override
            public void onProgress(long progress, long total, boolean done) {


                // An unknown or zero total returns early, which also avoids dividing by zero.
                if (total <= 0) {
                    return;
                }
                // Multiplying in long before dividing keeps large byte counts from overflowing;
                // e.g. 512 of 2048 bytes gives 25.
                int currentProgress = (int) ((progress * 100) / total);

                // Updates are dropped while PromptDialogs holds no progress bar; progressText is
                // used whenever progressBar is present.
                if (PromptDialogs.progressBar != null) {
                    PromptDialogs.progressBar.setVisibility(View.VISIBLE);
                    PromptDialogs.progressText.setVisibility(View.VISIBLE);
                    PromptDialogs.progressBar.setProgress(currentProgress);
                    PromptDialogs.progressText.setText(currentProgress + "%");
                }
            }
        });

        Intent intent = getIntent();

        Uri data = intent.getData();
        String action = intent.getAction();
        String scheme = intent.getScheme();

        Set<String> categories = intent.getCategories();

        LogUtils.logWithTag("TAG", "data===========" + data);
        LogUtils.logWithTag("TAG", "action===========" + action);
        LogUtils.logWithTag("TAG", "categories===========" + categories);
        LogUtils.logWithTag("TAG", "DataString===========" + intent.getDataString());
        LogUtils.logWithTag("TAG", "==============================");
        LogUtils.logWithTag("TAG", "scheme===========" + scheme);

            checkVersion();
    }

    /**
     * JMessage login result: only code 0 recomputes the unread count from the conversation list
     * and passes it to IMUnreadHelper.notifyUnRead; every result is logged.
     */
    BasicCallback loginCallback = new BasicCallback() {
        @Override
        public void gotResult(int i, String s) {
            if (i == 0) {
                IMUnreadHelper.notifyUnRead(IMUnreadHelper.getUnreadCount(JMessageClient.getConversationList()));
            }
            LogUtils.log("JMessageLoginCallback =========== ........ " + s);
        }
    };

    private void checkVersion() {
        // The installed version code is sent as a string; LoadingSubscriber's own onNext and
        // onError run before the handling here.
        subscribe(PlatformApi.getInstance().checkVersion("0", "" + AppController.versionCode),
                new LoadingSubscriber<PackResponse<CheckVersionInfo>>() {
                    @Override
                    public void onNext(PackResponse<CheckVersionInfo> packResponse) {
                        super.onNext(packResponse);
                        // Codes are compared as strings; any code but 200, or a 200 with no data,
                        // skips updating and continues on the delayed login path.
                        switch (packResponse.getCode()) {
                            case "200":
                                if (packResponse.getData() != null) {
                                    handleVersionInfo(packResponse.getData());
                                } else {
                                    gotoMainDelayed();
                                }
                                break;
                            default:
                                gotoMainDelayed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 checkVersion : " + e.getMessage());
                        // A failed version request goes straight to PlatformActivity, skipping the
                        // login check and the guide.
                        startActivityWithFinish(PlatformActivity.class, true);
                    }
                });
    }

    private void gotoMainDelayed() {
        // Waits one second on the app's UI handler; without a network checkLogin is not tried and
        // the login screen opens instead.
        AppController.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
                    fetchUser();
                } else {
                    gotoLogin();
                }
            }
        }, 1000L);
    }

    private void gotoLogin() {
        startActivityWithFinish(PlatformLoginActivity.class, true);
    }

    private void handleVersionInfo(CheckVersionInfo versionInfo) {

        // Kept in fields because downloadApk and both dialogs read the status, info and version
        // text later.
        updateStatus = versionInfo.getStatus();
        this.versionInfo = versionInfo;
        //是否更新

        if (versionInfo.getNewVersion() != null) {
            newVersionDescription = versionInfo.getNewVersion().getDescription();
            newVersionName = versionInfo.getNewVersion().getVersion();
        }
        // Any status other than 1, 2 or 3 matches no case, so no dialog or navigation starts from
        // here.
        switch (updateStatus) {
            case 1:
                //不更新
                LogUtils.log(" 不更新 ===========>>>>>>>>>>>>> ");
                gotoMainDelayed();
                break;
            case 2:
                //更新
                LogUtils.log(" 更新 ===========>>>>>>>>>>>>> ");
                prepareApk(versionInfo);
                break;
            case 3:
                //强制新
                LogUtils.log(" 强制新 ===========>>>>>>>>>>>>> ");
                prepareApk(versionInfo);
                break;
        }
    }

    private void prepareApk(CheckVersionInfo versionInfo) {
        // Without new-version data, or below when external storage gives no directory, the method
        // returns with no dialog or navigation.
        if (versionInfo.getNewVersion() == null) return;
        // e.g. version_code 12 and version 1.2 give appupdate_12_1.2.apk inside an apk folder
        // under the app's external files directory.
        apkFileName = "appupdate_" + versionInfo.getNewVersion().getVersion_code() + "_" + versionInfo.getNewVersion().getVersion() + ".apk";
        File file = getExternalFilesDir(null);
        if (file == null) return;
        LogUtils.logWithTag("", "111111111111");
        file = new File(file.getPath() + "/apk");
        //保存文件
        downloader.getVersionInfo().setSavePath(file.getPath() + "/" + apkFileName);
        downloader.getVersionInfo().setStatus(versionInfo.getStatus());
        apkFile = new File(file, apkFileName);
        LogUtils.log(apkFile.getUsableSpace());
        //检查是否存在新文件
        if (apkFile.exists() && versionInfo.getNewVersion() != null) {
            //判断大小是否相等
            if (FileUtils.getFileSize(apkFile) == versionInfo.getNewVersion().getFile_size()) {
                //已存在文件 显示多按钮
                LogUtils.log("获取文件大小 : " + FileUtils.getFileSize(apkFile));
                showUpdateDialog();
            } else {
                downloadApk();
            }
        } else {
            downloadApk();
        }
    }

    private void showUpdateDialog() {
        // Status 3 makes the dialog forced; the primary button installs the existing file, the
        // secondary one continues into the app and closes the dialog.
        boolean isForced = updateStatus == 3;
        PromptDialogs.showProgressDialog(this, newVersionName, newVersionDescription, isForced, true);
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //安装
                downloader.installApk();
            }
        });
        PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMainDelayed();
                PromptDialogs.dismissDialog();
            }
        });
    }

    private void downloadApk() {
        //下载apk
        if (updateStatus == 2) {
            String filePath = versionInfo.getNewVersion().getFile_path();
            downloader.download(filePath);
            gotoMainDelayed();
        } else if (updateStatus == 3) {
            showForceUpdateDialog();
        }
    }

    private void fetchUser() {

        LogUtils.log("getRegistrationID : "+ JPushInterface.getRegistrationID(this));

        // The JPush registration id is sent with the login check.
        subscribe(PlatformApi.getInstance().checkLogin(JPushInterface.getRegistrationID(this)),
                new LoadingSubscriber<PackResponse<PlatformUser>>() {
                    @Override
                    public void onNext(PackResponse<PlatformUser> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                navigateAfterLogin();
                                LogUtils.log("获取touken保存");
                                AppController.getUserCenter().notifyPlatformUserInfo(packResponse.getData());
                                JMessageClient.logout();
                                LogUtils.log("JMessageLoginCallback username ===>>> " + packResponse.getData().getId());
                                JMessageClient.login(packResponse.getData().getId(), "YOUR_JMESSAGE_PASSWORD", loginCallback);
                                break;
                            default:
                                // Any non-200 answer shows a retry dialog whose button dismisses
                                // it and calls fetchUser again, with no limit on retries.
                                PromptDialogs.showConfirmDialog(SplashActivity.this, "网络请求失败", "重试");
                                PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PromptDialogs.dismissDialog();
                                        fetchUser();
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a request error the JMessage session is closed and the user is sent
                        // to log in.
                        JMessageClient.logout();
                        gotoLogin();
                        LogUtils.logWithTag("", "登录失败 checkLogin: " + e.getMessage());
                    }
                });
    }

    private void showForceUpdateDialog() {
        PromptDialogs.showProgressDialog(this, newVersionName, newVersionDescription, true, false);
        PromptDialogs.primaryButton.setEnabled(true);
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a download runs, that is while progress is strictly
                // between 0 and 100; 0 means not started and 100 finished.
                if (PromptDialogs.progressBar.getProgress() != 100 && PromptDialogs.progressBar.getProgress() != 0)
                    return;
                if (PromptDialogs.progressBar != null) {
                    PromptDialogs.progressBar.setVisibility(View.VISIBLE);
                }
                // An existing file is installed directly; otherwise the button is disabled to
                // block repeat taps and the download starts, with onProgress filling the bar.
                if (apkFile.exists()) {
                    LogUtils.log("文件存在, 直接安装" + apkFile.getAbsolutePath());
                    downloader.installApk();
                } else {
                    PromptDialogs.primaryButton.setEnabled(false);
                    String filePath = versionInfo.getNewVersion().getFile_path();
                    downloader.download(filePath);
                }
            }
        });
    }

    private void navigateAfterLogin() {

        if (shouldGoHome()) {
            gotoHome();
        } else {
            gotoGuide();
        }
    }

    private void gotoHome() {
        startActivityWithFinish(PlatformActivity.class, true);
    }

    private void gotoGuide() {
        // Marks the guide as seen for this version so shouldGoHome returns true on later launches
        // of the same build.
        SpUtils.putString("is_first", "false");
        SpUtils.putString("version_code", "" + AppController.versionCode);
        startActivityWithFinish(GuideActivity.class, true);
    }

    private boolean shouldGoHome() {
        String isFirst = SpUtils.getString("is_first");
        String versionCode = SpUtils.getString("version_code");
        // True only when is_first is set and not "true" and the stored version_code equals the
        // current one; e.g. a first launch with both empty, or an upgrade from code 11 to 12,
        // shows the guide once.
        return !TextUtils.isEmpty(isFirst)
                && !TextUtils.isEmpty(versionCode)
                && !"true".equals(isFirst)
                && versionCode.equals("" + AppController.versionCode);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_splash);
        // Registers this screen with AppManager as its current activity.
        AppManager.getInstance().setCurrentActivity(this);
        bindViews();
    }

    private void bindViews() {
    }
}
