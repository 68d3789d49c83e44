/*
 * Downloads an APK into the app's external "apk" directory and then drives its install. Progress
 * comes from a response body wrapped by the client's interceptor. It reaches onProgress, is merged
 * into the shared versionInfo bean and is forwarded to the registered ProgressCallback on the main
 * thread. When the file is written, the status held in versionInfo chooses between an update
 * dialog and an immediate install. The single instance keeps versionInfo, the service and the
 * callback across downloads.
 */
package com.welnolor.platform.net.subscriber;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welnolor.platform.model.CheckVersionInfo;
import com.welnolor.platform.net.PlatformApiService;
import com.welnolor.platform.net.listener.ProgressListener;
import com.welnolor.platform.net.retry.RetryWithDelay;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.FileUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.jph.takephoto.uitl.TConstant;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadManager implements ProgressListener {
    private Subscription subscription;

    private File apkFile;
    private PlatformApiService apiService;
    private ProgressCallback listener;       //进度监听回调
    /**
     * Shared state read by the progress, completion and install paths: the save path, lengths,
     * status, cached service and new-version details.
     */
    private CheckVersionInfo versionInfo = new CheckVersionInfo(); //下载信息的bean

    /**
     * The save path is fixed once here, when getInstance is first called, so every download writes
     * to the same file.
     */
    private DownloadManager() {
        apkFile = new File(AppManager.getInstance().getContext()
                .getExternalFilesDir("apk"), "yaoshi.apk");
        versionInfo.setSavePath(apkFile.getAbsolutePath());
    }

    public static class SingletonHolder {
        private static DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 进度回调接口
     */
    public interface ProgressCallback {
        void onProgress(long read, long contentLength, boolean done);
    }

    /**
     * Called by the wrapped response body as it is read. A contentLength of -1 means the length is
     * unknown and is ignored. If the stored length is larger than the one reported, the read count
     * is shifted by the difference: stored 1000, reported 400 and read 100 give readLength 700.
     * Otherwise the reported values replace the stored ones.
     */
    @Override
    public void onProgress(final long read, final long contentLength, final boolean done) {
        Log.e("progress : ", "read = " + read + "contentLength = " + contentLength);
        if (contentLength == -1) return;
        if (versionInfo.getContentLength() > contentLength) {
            versionInfo.setReadLength(read + versionInfo.getContentLength() - contentLength);
        } else {
            versionInfo.setContentLength(contentLength);
            versionInfo.setReadLength(read);
        }
        // Hops to the main thread before calling the listener. The lengths are read from
        // versionInfo at that moment, not captured here.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleProgress((Integer) o);
                    }

                    public void handleProgress(Integer integer) {
                        if (listener != null) {
                            listener.onProgress(versionInfo.getReadLength(), versionInfo.getContentLength(), done);
                        }
                    }
                });
    }


    //文件下载
    public void download(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        prepareAndDownload(url);
    }

    private void prepareAndDownload(String url) {
        //准备okHttpClient附带ProgressInterceptor
        ProgressInterceptor interceptor = new ProgressInterceptor(this);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Only the connect timeout is changed; read and write keep OkHttp's defaults.
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        //准备retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .baseUrl("http://203.0.113.10")
                .build();
        //创建接口访问实例
        if (apiService == null) {
            // On the first call, the new service, whose client carries the progress interceptor,
            // is cached in versionInfo.
            apiService = retrofit.create(PlatformApiService.class);
            versionInfo.setService(apiService);
        } else {
            // Later calls reuse the cached service, so the client built on the first call serves
            // every download.
            apiService = versionInfo.getService();
        }
        //开始下载
        requestDownload(url);
    }

    private void requestDownload(String url) {
        LogUtils.log("下载请求地址 : " + url);
        // The first argument is the literal "0". retryWhen resubscribes the whole request on
        // connection or timeout errors. The map step writes the body to the save path on the IO
        // thread, so the main-thread subscriber sees only the finished file.
        subscription = apiService.downloadStreamFile("0",url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay())//遇到错误时重试
                .map(new Func1<ResponseBody, CheckVersionInfo>() {
                    @Override
                    public CheckVersionInfo call(ResponseBody responseBody) {
                        //把流写入文件
                        FileUtils.downloadFile(responseBody, new File(versionInfo.getSavePath()));
                        return versionInfo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckVersionInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.e("下载", "onCompleted" + versionInfo.getStatus());
                        // Status 2 asks the user through a dialog, status 3 installs straight
                        // away, and any other value does nothing.
                        switch (versionInfo.getStatus()) {
                            case 2:
                                String version = "";
                                String description = "";
                                if (DownloadManager.this.versionInfo.getNewVersion() != null) {
                                    version = DownloadManager.this.versionInfo.getNewVersion().getVersion();
                                    description = DownloadManager.this.versionInfo.getNewVersion().getDescription();
                                }
                                showUpdateDialog(version, description);
                                break;
                            case 3:
                                installApk();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including those left after the retries, are only logged; the
                        // progress callback is not told.
                        Log.e("下载", "onError " + e.toString());
                    }

                    @Override
                    public void onNext(CheckVersionInfo versionInfo) {
                        Log.e("下载", "onNext ");
                    }
                });
    }

    private void showUpdateDialog(String version, String description) {

        // The dialog needs a live top activity. If there is none, or it is finishing or destroyed,
        // the install starts without asking.
        if (AppManager.getInstance().getTopActivity() != null && !AppManager.getInstance().getTopActivity().isDestroyed() && !AppManager.getInstance().getTopActivity().isFinishing()) {
            PromptDialogs.showProgressDialog(AppManager.getInstance().getTopActivity(), version, description, false, true);
            // Listeners go on the static button fields after showProgressDialog. The primary
            // button dismisses the dialog and installs; the secondary button only dismisses.
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PromptDialogs.dismissDialog();
                    installApk();
                }
            });
            PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PromptDialogs.dismissDialog();
                }
            });
        }else {
            installApk();
        }
    }


    /**
     * Returns without doing anything if there is no top activity or it has no external files
     * directory. Otherwise it launches the package installer for the saved file.
     */
    public void installApk() {
        /**
         * 注意添加 fileProvider
         */
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) return;
        if (activity.getExternalFilesDir(null) == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = TConstant.getFileProviderName(activity);     //android 7.0以上的需要用fileProvider
            File file = new File(versionInfo.getSavePath());
            Uri contentUri = FileProvider.getUriForFile(AppManager.getInstance().getTopActivity(), authority, file);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before 7.0 a plain file URI works; NEW_TASK is added only on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(versionInfo.getSavePath())), "application/vnd.android.package-archive");
        }
        AppManager.getInstance().getTopActivity().startActivity(intent);
        // Kills the app's own process 500 ms after launching the installer, using a Handler on the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        },500);
    }

    /**
     * Only one callback is kept: a later call replaces it, and null stops forwarding.
     */
    public void setProgressCallback(ProgressCallback callback) {
        listener = callback;
    }

    public CheckVersionInfo getVersionInfo() {
        return versionInfo;
    }

}
