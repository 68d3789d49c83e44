/*
 * Binds one row of a download list to a video download, either as a summary row for a whole list
 * of downloads or as the row of a single download. A non-empty list given to the constructor
 * selects summary mode: bindItem then attaches listeners to every item's downloader and shows
 * their count. Otherwise it reads the bound item's stored progress, derives a status and label,
 * and attaches listeners for that item. Downloader callbacks write progress back to the item and
 * the download database and refresh this adapter's views. Clicks toggle the download or open the
 * downloading screen, and status changes are broadcast on the event bus.
 */
package com.welnolor.platform.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformDownloadingActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * description:适配器
 */
public class PolyvDownloadingListViewAdapter extends BaseAdapterItem<PolyvDownloadInfo> {
    private Context context;

    private LayoutInflater inflater;
    /**
     * Non-empty means summary mode; null or empty means the row shows one item. The list is
     * checked again on every bind and every callback.
     */
    private List<PolyvDownloadInfo> infos;

    private PolyvDownloader downloader;

    private static PolyvDownloadSQLiteHelper dbHelper;

    private static Context appContext;

    private static final String TAG = "PolyvDownloadingListViewAdapter";

    public PolyvDownloadingListViewAdapter(Context context, List<PolyvDownloadInfo> infos) {
        this.context = context;
        this.infos = infos;
        appContext = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        dbHelper = PolyvDownloadSQLiteHelper.getInstance(this.context);
    }

    @BindView(R.id.iv_start)
    ImageView ivStart;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;

    @BindView(R.id.edit_choose)
    ImageView editChoose;

    @BindView(R.id.cl)
    ConstraintLayout cl;

    @BindView(R.id.choose_rl)
    RelativeLayout chooseRl;

    @BindView(R.id.edit_choose_view)
    View editChooseView;

    //当前bean对象
    private PolyvDownloadInfo currentInfo;

    @Override
    public void bindItem(PolyvDownloadInfo t, int position) {
        // Stored first because the status and refresh helpers and both click handlers read
        // currentInfo rather than their argument.
        currentInfo = t;
        if (hasData()) {
            refreshDownloadCount();
        } else {
            updateStatus(t);
        }
        // Expanded items show the choose box and its touch area; visibility is set in both
        // branches so no earlier item's setting lingers.
        if (t.isExpand()) {
            chooseRl.setVisibility(View.VISIBLE);
            editChooseView.setVisibility(View.VISIBLE);
        } else {
            chooseRl.setVisibility(View.GONE);
            editChooseView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断数据是否为空
     */
    private boolean hasData() {
        return infos != null && infos.size() > 0;
    }

    //刷新下载个数
    private void refreshDownloadCount() {
        // Every item in the list gets listeners tied to this adapter, so any of them reporting
        // progress updates this one summary row.
        for (int i = 0; i < infos.size(); i++) {
            PolyvDownloadInfo info = infos.get(i);
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate(), info.getFileType());
            setDownloadListeners(downloader, info);
        }
        int size = infos.size();
        // For example, three items in the list put a count of 3 in the title.
        tvTitle.setText("正在下载（" + size + "）");
        ivStart.setImageResource(R.drawable.img_downloading);
        editChoose.setSelected(currentInfo.isChoose());
    }

    private void updateStatus(PolyvDownloadInfo t) {
        String title = t.getTitle();
        String coverImg = t.getCoverImg();
        String vid = t.getVid();
        int bitrate = t.getBitrate();
        t.getFilesize();
        int fileType = t.getFileType();
        long percent = t.getPercent();
        long total = t.getTotal();

        // Kept in a field for toggleDownload, which is reached only from a single-item row.
        downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, fileType);
        updateProgress(t.getPercent(), t.getTotal());

        setDownloadListeners(downloader, t);
        int progress = 0;
        // The percentage is an integer, and a zero total gives 0. For example, 512 of 2048 bytes
        // gives 51200 / 2048 = 25, and 2047 of 2048 gives 99, so only a stored position that
        // reaches the total counts as finished.
        if (total != 0) {
            progress = (int) (percent * 100 / total);
        }

        // Cleared first so that only the waiting and paused labels, which set it again, show the
        // selected style.
        tvStatus.setSelected(false);
        // Each status code is set together with its label: 4 with finished, 1 with downloading, 2
        // with waiting and 3 with paused. The waiting queue is checked only after the downloader
        // reports that it is not running.
        if (progress == 100) {
            currentInfo.setStatus(4);
            tvStatus.setText("已下载");
        } else {
            if (downloader.isDownloading()) {
                //正在下载
                currentInfo.setStatus(1);
                tvStatus.setText("下载中");
                //判断是否在等待队列
            } else {
                if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate, fileType)) {
                    //等待下载
                    currentInfo.setStatus(2);
                    tvStatus.setText("等待中");
                    tvStatus.setSelected(true);
                } else {
                    //暂停下载
                    currentInfo.setStatus(3);
                    tvStatus.setText("已暂停");
                    tvStatus.setSelected(true);
                }
            }
        }
        editChoose.setSelected(currentInfo.isChoose());
        ImageLoader.getInstance().load(ImageLoader.buildRequest(ivStart, coverImg, R.drawable.platform_background_live_item));
        tvTitle.setText(title);
    }

    /**
     * Writes into the adapter's view fields; a single-download row is written only while it still
     * shows this listener's item.
     */
    private class DownloadProgressListener implements IPolyvDownloaderProgressListener {
        private WeakReference<Context> contextRef;
        private PolyvDownloadInfo info;
        /**
         * Last total reported to this listener; it stays zero until the first progress event.
         */
        private long totalBytes;

        DownloadProgressListener(Context context, PolyvDownloadInfo info) {
            contextRef = new WeakReference<>(context);
            this.info = info;
        }

        @Override
        public void onDownload(long current, long total) {
            LogUtils.log("下载中 : " + current + " & " + total);
            totalBytes = total;
            info.setPercent(current);
            info.setTotal(total);
            // Progress is saved to the item and the database before the view check, so a download
            // keeps its stored position even when no row shows it.
            dbHelper.update(info, current, total);
            int progress = 0;
            if (total != 0) {
                progress = (int) (current * 100 / total);
            }
            // In a single-item row the views belong to currentInfo. A listener for an item bound
            // earlier returns here, so it cannot overwrite them.
            if (!hasData() && info != currentInfo) {
                return;
            }
            pbProgress.setProgress(progress);
            tvProgressText.setText(progress + "%");
            if (hasData()) {
                // In summary mode the status line shows the title of whichever item reported last.
                tvStatus.setText(info.getTitle());
            } else {
                tvStatus.setText("下载中");
            }

        }

        @Override
        public void onDownloadSuccess() {
            LogUtils.log("下载中 : 成功");
            // Without a progress event to this listener the item's stored total is used. Only an
            // unknown size stores 1/1, so the next bind computes 1 * 100 / 1 = 100 and shows it
            // as finished.
            if (totalBytes == 0) {
                totalBytes = info.getTotal() != 0 ? info.getTotal() : 1;
            }
            info.setPercent(totalBytes);
            info.setTotal(totalBytes);
            dbHelper.update(info, totalBytes, totalBytes);
            // Subscribers to the DownloadSuccess tag receive the item with its position equal to
            // its total.
            EventBus.getDefault().post(info, "DownloadSuccess");
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason failReason) {
            LogUtils.log("下载中 : 失败");
            // Same view guard as onDownload, but the failure toast appears whichever row is shown.
            if (hasData() || info == currentInfo) {
                tvStatus.setText("已暂停");
                tvStatus.setSelected(true);
            }
            ToastUtils.show("下载失败,请删除重新下载...");
        }
    }

    /**
     * Called on every bind, so each bind creates fresh listeners tied to this adapter and the
     * given item.
     */
    private void setDownloadListeners(PolyvDownloader downloader, PolyvDownloadInfo info) {
        downloader.setPolyvDownloadProressListener(new DownloadProgressListener(context, info));
        downloader.setPolyvDownloadStartListener(new DownloadStartListener(info));
    }

    /**
     * Handles only the start event, with the same view guard as the progress listener.
     */
    private class DownloadStartListener implements IPolyvDownloaderStartListener {

        private PolyvDownloadInfo info;

        public DownloadStartListener(PolyvDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onStart() {
            LogUtils.log("开始下载========>>>>>>>>>>>");
            // The summary row shows the active item's title, and a single row shows a generic
            // downloading label while it still shows this item.
            if (hasData()) {
                tvStatus.setText(info.getTitle());
            } else if (info == currentInfo) {
                tvStatus.setText("下载中");
            }

        }
    }

    /**
     * Same formula as updateStatus, applied to the stored values at bind time before any progress
     * event arrives.
     */
    private void updateProgress(long current, long total) {
        int progress = 0;
        if (total != 0) {
            progress = (int) (current * 100 / total);
        }
        pbProgress.setProgress(progress);
        tvProgressText.setText(progress + "%");
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // A summary row opens the full downloading screen. A single row toggles its download and
        // then posts currentInfo on changeStatus; the new status is set before posting, so
        // subscribers read the updated value.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasData()) {
                    BaseActivity.startActivity(PlatformDownloadingActivity.class);
                } else {
                    toggleDownload();
                    EventBus.getDefault().post(currentInfo, "changeStatus");
                }

            }
        });
        editChooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择下载文件
                LogUtils.log("点击选择");
                // Only the icon's selection flips here; the item's choose flag is not changed in
                // this code, and the next bind restores the icon from the item's isChoose value.
                editChoose.setSelected(!editChoose.isSelected());
                EventBus.getDefault().post(currentInfo, "chooseDownload");
            }
        });
    }

    private void toggleDownload() {
        // Uses the downloader stored by updateStatus, so it depends on a single-item bind having
        // run first.
        if (downloader.isDownloading()) {
            //暂停下载
            stopDownload();
            tvStatus.setText("已暂停");
            currentInfo.setStatus(3);
        } else {
            if (PolyvDownloaderManager.isWaitingDownload(currentInfo.getVid(), currentInfo.getBitrate(), currentInfo.getFileType())) {
                stopDownload();
                currentInfo.setStatus(3);
                tvStatus.setText("已暂停");
            } else {
                // A started download is labelled waiting with status 2, not downloading; the start
                // and progress listeners change the label once the downloader reports.
                startDownload();
                tvStatus.setText("等待中");
                currentInfo.setStatus(2);
            }
        }
    }

    private void stopDownload() {
        downloader.stop();
    }

    private void startDownload() {
        downloader.start(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_platform_downloading;
    }
}
