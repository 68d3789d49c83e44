/*
 * Shows the course items received through a sticky event as a selectable list and queues the
 * chosen ones for offline download. courseContent turns each item into a row bean whose status
 * comes from the current user's stored download records, and onResume repeats this so the rows
 * follow those records. The select-all and download buttons work on the same bean list the adapter
 * shows. Downloading loads video info on a background task, then inserts a record and starts a
 * downloader whose listener writes completion back to the record and the row. The static download
 * helper set in initData is shared with that static listener.
 */
package com.welnolor.platform.live.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformCourseContent;
import com.welnolor.platform.model.PlatformDownloadBean;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformDownloadChooseItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformDownloadChooseActivity extends BaseActivity {

    /**
     * This is static so the static DownloadProgressListener can update records after the screen is
     * gone. courseContent and downloadItem both read it.
     */
    private static PolyvDownloadSQLiteHelper downloadHelper;

    @BindView(R.id.download_back)
    ImageText dlownloadBack;
    @BindView(R.id.edit_function)
    LinearLayout editFunction;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.down_look)
    TextView downLook;
    @BindView(R.id.one_key_clean)
    TextView downloadAll;
    @BindView(R.id.delete)
    TextView downloadChoose;
    private MyCommonAdapter adapter;
    /**
     * These are the row beans the adapter shows. Selection, status and listener positions all
     * index into this one list.
     */
    private List<PlatformDownloadBean> downloadBeans = new ArrayList<>();
    private ArrayList<PlatformCourseContent.ItemsBean> courseItems = new ArrayList<>();
    private List<PolyvDownloadInfo> downloadInfos;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_download_choose);
        EventBus.getDefault().registerSticky(this);
        dlownloadBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        editFunction.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        // newViewHolder ignores its type argument, so every row uses the same item layout.
        adapter = new MyCommonAdapter(new ArrayList()) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformDownloadChooseItem(PlatformDownloadChooseActivity.this);
            }
        };
        recyclerView.setAdapter(adapter);
        // The button starts grey until refreshDownloadAll finds a chosen item that can be downloaded.
        downloadChoose.setText("下载");
        downloadChoose.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
        // Passing false sets the label to select-all, which onViewClicked later reads to decide
        // which way to toggle.
        updateDownloadAllText(false);
    }

    private void updateDownloadAllText(boolean isAll) {
        if (!isAll) {
            downloadAll.setText("全选");
        } else {
            downloadAll.setText("取消全选");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // courseContent reads this helper, so the helper must be set before a course list arrives.
        downloadHelper = PolyvDownloadSQLiteHelper.getInstance(PlatformDownloadChooseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Choice flags are cleared on the last received items, and the rows are rebuilt from the
        // stored records so any download finished elsewhere shows its new status.
        for (int i = 0; i < courseItems.size(); i++) {
            courseItems.get(i).setChoose(false);
        }
        courseContent(courseItems);
        // The label is reset because the rebuilt beans start with no row chosen.
        downloadAll.setText("全选");
    }

    @Subscriber(tag = "courseContent")
    public void courseContent(ArrayList<PlatformCourseContent.ItemsBean> courses) {
        LogUtils.logWithTag("", "courseContent 收到通知 : " + courses);
        LogUtils.logWithTag("", "courseContent 收到通知 : " + courses.size());
        // The event tag "courseContent" delivers the list here. onResume also calls this with the
        // list it last kept.
        if (courses != null) {
            courseItems = courses;

            downloadInfos = new ArrayList<>();
            // Only records of the current platform user are read, so one user's downloads do not
            // mark another user's rows.
            downloadInfos.addAll(downloadHelper.getAll(AppController.basicData.getPlatformUserId()));

            // The same list object is cleared and refilled rather than replaced, because setItems
            // and the progress listener's positions refer to it.
            downloadBeans.clear();

            for (PolyvDownloadInfo downloadInfo : downloadInfos) {
                LogUtils.log("存在数据 :" + downloadInfo.toString());
            }

            for (int i = 0; i < courses.size(); i++) {
                PlatformDownloadBean platformDownloadBean = new PlatformDownloadBean();
                platformDownloadBean.setBitrate(3);
                platformDownloadBean.setDuration(courses.get(i).getDuration());
                platformDownloadBean.setFilesize(1090);
                platformDownloadBean.setTitle(courses.get(i).getTitle());
                platformDownloadBean.setCoverImg(courses.get(i).getImagerUrl());
                platformDownloadBean.setVid(courses.get(i).getVid());
                platformDownloadBean.setId(courses.get(i).getRoomId());
                LogUtils.log("id=>>>>>+ " + courses.get(i).getRoomId());
                platformDownloadBean.setLecturerId(courses.get(i).getLecturerId());
                platformDownloadBean.setLecturerName(courses.get(i).getLecturerName());
                // A status of 0 means no stored record matched. Only such rows can be downloaded
                // or turn the download button dark.
                platformDownloadBean.setStatus(0);
                // Every record is scanned, so if several records share a vid, the last one decides
                // the status.
                for (int j = 0; j < downloadInfos.size(); j++) {
                    if (platformDownloadBean.getVid().equals(downloadInfos.get(j).getVid())) {
                        long percent = downloadInfos.get(j).getPercent();
                        long total = downloadInfos.get(j).getTotal();
                        // For example, percent 512 of total 1024 gives 50 and status 1, 1024 of
                        // 1024 gives 100 and status 2, and a total of 0 gives 0 and status 1.
                        int ratio = total != 0 ? (int) (percent * 100 / total) : 0;
                        if (ratio == 100) {
                            platformDownloadBean.setStatus(2);
                        } else {
                            platformDownloadBean.setStatus(1);
                        }
                    }
                }
                downloadBeans.add(platformDownloadBean);
            }
            LogUtils.log("目录个数 : " + downloadBeans.size());
            LogUtils.log("download =========目录个数 :=>>>>" + downloadBeans.size());

            adapter.setItems(downloadBeans);
        }
    }

    @OnClick({R.id.down_look, R.id.one_key_clean, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_key_clean:
                // 全选
                setAllChoose(downloadAll.getText().toString().equals("全选"));
                // The items are set again so every row redraws with its new choice flag.
                adapter.setItems(downloadBeans);
                // refreshDownloadAll must run after the flags change because it reads them to set
                // the label and the download button colour.
                refreshDownloadAll();
                break;
            case R.id.delete:
                //下载
                downloadSelected();

                break;
            case R.id.down_look:
                //浏览已下载
                startActivity(PlatformDownloadActivity.class);
                break;
        }
    }

    /**
     * @param isChoose true 全选
     */
    private void setAllChoose(boolean isChoose) {
        for (int i = 0; i < downloadBeans.size(); i++) {
            downloadBeans.get(i).setChoose(isChoose);
        }
    }

    private void downloadSelected() {
        for (int i = 0; i < downloadBeans.size(); i++) {
            // Rows in any status other than 0 are skipped, so a second tap does not restart rows
            // that are already loading, queued or done.
            if (downloadBeans.get(i).isChoose() && downloadBeans.get(i).getStatus() == 0) {
                downloadItem(i);
            }
        }
    }

    public void downloadItem(final int position) {

        final PlatformDownloadBean bean = downloadBeans.get(position);
        // Status 3 marks the row as busy while its video info loads, which keeps downloadSelected
        // and refreshDownloadAll from counting it again.
        bean.setStatus(3);
        adapter.notifyItemChanged(position);

        LogUtils.log("download ==========>>>>");
        // The callback runs on the main thread from onPostExecute. It captures bean and position,
        // so it updates the row that was tapped.
        new LoadVideoInfoTask(new VideoInfoCallback() {

            @Override
            public void onVideoInfo(PolyvVideoVO video) {
                // loadVideoInfo returns null when loading throws. The row goes back to status 0 so
                // it can be chosen and tried again.
                if (video == null) {
                    bean.setStatus(0);
                    adapter.notifyItemChanged(position);
                    ToastUtils.show("获取下载信息失败，请重试");
                    return;
                }
                LogUtils.log("download =========11111=>>>>" + video.getFileSize());

                String[] bitrates = PolyvBitRate.getBitRateNameArray(video.getDfNum());

                for (int i = 0; i < bitrates.length; i++) {
                    LogUtils.log("download =========121212=>>>>00 " + bitrates[i]);
                    LogUtils.log("download =========121212=>>>>11 " + video.getFileSizeMatchVideoType((i + 1), 0));
                }

                LogUtils.log("id=>>>>>+ " + bean.getId());
                String accountId = AppController.basicData.getPlatformUserId();
                // The record is built with bitrate 2 and the file size matching type 2, the same
                // bitrate later passed to getPolyvDownloader, so the record and the downloader
                // agree.
                PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(bean.getVid(), video.getDuration(),
                        video.getFileSizeMatchVideoType(2, 0),
                        2, bean.getTitle()
                        , bean.getCoverImg()
                        , bean.getId(), bean.getLecturerId(), bean.getLecturerName(), bean.getLecturerAvatar(), accountId);
                downloadInfo.setFileType(0);
                Log.i("videoAdapter", downloadInfo.toString());

                // isAdd keeps a video from being inserted twice. When the helper is null or the
                // record exists, the row is only marked status 1 and no downloader is started.
                if (downloadHelper != null && !downloadHelper.isAdd(downloadInfo)) {
                    downloadHelper.insert(downloadInfo);
                    LogUtils.log("开始下载 ========>>>>>>>>>>" + (video.getFileSizeMatchVideoType(2, 0)));

                    bean.setStatus(1);
                    ToastUtils.show("已加入下载队列");
                    adapter.notifyItemChanged(position);

                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(bean.getVid(), 2, downloadInfo.getFileType());
                    // The listener gets this position, so it later updates whichever bean sits at
                    // that index in downloadBeans.
                    downloader.setPolyvDownloadProressListener(new DownloadProgressListener(PlatformDownloadChooseActivity.this, downloadInfo, position));
                    downloader.start(PlatformDownloadChooseActivity.this);
                } else {
                    LogUtils.log("已下载 ========>>>>>>>>>>");
                    bean.setStatus(1);
                    adapter.notifyItemChanged(position);
                }


            }
        }).execute(bean.getVid());

    }

    public void refreshDownloadAll() {

        boolean isExit = false;

        for (int i = 0; i < downloadBeans.size(); i++) {
            if (downloadBeans.get(i).isChoose() && downloadBeans.get(i).getStatus() == 0) {
                LogUtils.log("是否选择 ：包含");
                isExit = true;
            }
        }
        // Trace: tapping select-all with the label showing it chooses every row, and if any chosen
        // row has status 0 the label flips to cancel-all. Tapping again clears the rows, the label
        // no longer matches, so false restores select-all. If no chosen row has status 0, the
        // label stays select-all.
        updateDownloadAllText(downloadAll.getText().toString().equals("全选") && isExit);

        // The download button turns dark only when at least one chosen row can still be
        // downloaded.
        if (isExit) {
            LogUtils.log("黑");
            downloadChoose.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            LogUtils.log("灰");
            downloadChoose.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
        }
    }

    /**
     * 加载视频信息任务
     */
    private static class LoadVideoInfoTask extends AsyncTask<String, Void, PolyvVideoVO> {
        private final VideoInfoCallback callback;

        LoadVideoInfoTask(VideoInfoCallback callback) {
            this.callback = callback;
        }

        @Override
        protected PolyvVideoVO doInBackground(String... params) {
            // This runs off the main thread with the vid passed to execute.
            return loadVideoInfo(params);
        }

        @Override
        protected void onPostExecute(PolyvVideoVO polyvVideoVO) {
            onVideoInfoLoaded(polyvVideoVO);
        }

        protected PolyvVideoVO loadVideoInfo(String... params) {
            try {
                // Any exception is logged and turned into a null result, which the callback treats
                // as a failed load.
                return PolyvSDKUtil.loadVideoJSON2Video(params[0]);
            } catch (Exception e) {
                LogUtils.log(PolyvSDKUtil.getExceptionFullMessage(e, -1));
                LogUtils.log(e.getMessage());
            }
            return null;
        }

        /**
         * onPostExecute calls this, so the callback always runs on the main thread.
         */
        protected void onVideoInfoLoaded(PolyvVideoVO video) {
            super.onPostExecute(video);
            callback.onVideoInfo(video);
        }
    }

    /**
     * 视频信息回调
     */
    private interface VideoInfoCallback {
        void onVideoInfo(PolyvVideoVO video);
    }

    /**
     * 下载进度监听器
     */
    private static class DownloadProgressListener implements IPolyvDownloaderProgressListener {
        /**
         * The toast and the row are shown only while the screen is still reachable, as the global
         * downloader keeps this listener after the screen is gone.
         */
        private WeakReference<Context> contextRef;
        private PolyvDownloadInfo downloadInfo;
        private int position;
        /**
         * This holds the last total reported by onDownload, which onDownloadSuccess writes into
         * the record.
         */
        private long downloadedSize;

        DownloadProgressListener(Context context, PolyvDownloadInfo downloadInfo, int position) {
            contextRef = new WeakReference<Context>(context);
            this.downloadInfo = downloadInfo;
            this.position = position;
        }

        @Override
        public void onDownload(long current, long total) {
            LogUtils.log("下载 : " + current + " & " + total);
            // Only the total is kept, so the record written on success has equal percent and
            // total.
            downloadedSize = total;
        }

        @Override
        public void onDownloadSuccess() {
            // A zero size becomes 1 so the record gets a non-zero total. For example, update(info,
            // 1, 1) later gives a ratio of 1 * 100 / 1 = 100 and status 2 in courseContent.
            if (downloadedSize == 0) {
                downloadedSize = 1;
            }
            LogUtils.log("下载 : 成功 : " + downloadedSize);
            // The record is updated even when the screen is gone, so the next courseContent shows
            // the row as done.
            downloadHelper.update(downloadInfo, downloadedSize, downloadedSize);
            PlatformDownloadChooseActivity activity = (PlatformDownloadChooseActivity) contextRef.get();
            if (activity != null) {
                // The context was created as this activity, so the cast holds. The bean at the
                // stored position is marked done.
                activity.downloadBeans.get(position).setStatus(2);
                activity.adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
            // The message comes from the error type and the record's file type, and the numeric
            // code is appended for the log and the toast.
            String errorMessage = PolyvErrorMessageUtils.getDownloaderErrorMessage(reason.getType(), downloadInfo.getFileType());
            errorMessage = errorMessage + "(error code " + reason.getType().getCode() + ")";
            LogUtils.log(errorMessage);
            if (contextRef.get() != null) {
                Toast.makeText(contextRef.get(), errorMessage,
                        Toast.LENGTH_LONG).show();
            }
        }
    }


}
