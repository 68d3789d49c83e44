/*
 * Lists the current user's unfinished Polyv downloads and supports pausing or resuming them all,
 * plus an edit mode for selecting and deleting records. initViews loads the user's records through
 * PolyvDownloadSQLiteHelper, keeps those below 100 percent in downloadList, and hands that list to
 * the adapter. Click handlers and EventBus subscribers (tags DownloadSuccess, chooseDownload,
 * changeStatus) change downloadList and selectedList, then push downloadList back through
 * adapter.setItems. Edit mode is read from the edit button's label text, and items are told about
 * it with "toEdit" or "cancelEdit" events. A confirmed delete removes each selected video file
 * through PolyvDownloaderManager and its database row.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.live.ui.adapter.PolyvDownloadingListViewAdapter;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformDownloadingActivity extends BaseActivity {

    @BindView(R.id.download_back)
    ImageText downloadBack;
    @BindView(R.id.like_edit)
    TextView likeEdit;
    @BindView(R.id.one_key_clean)
    TextView chooseAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.edit_function)
    LinearLayout editFunction;
    @BindView(R.id.lv_download)
    RecyclerView lvDownload;
    @BindView(R.id.iv_manage)
    ImageView ivManage;
    @BindView(R.id.dowload_none)
    ImageView dowloadNone;

    private MyCommonAdapter adapter;
    /**
     * Static, so all instances share it; initViews reassigns it, and deleteDownload and
     * resumeUnfinished read it.
     */
    private static PolyvDownloadSQLiteHelper dbHelper;
    /**
     * Holds only unfinished records. The same list object is given to the adapter and passed again
     * after every change.
     */
    private List<PolyvDownloadInfo> downloadList;
    /**
     * The records chosen in edit mode; its size is compared with downloadList's to pick the
     * select-all label.
     */
    private List<PolyvDownloadInfo> selectedList;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_downloading);
        downloadBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        downloadList = new ArrayList<>();
        selectedList = new ArrayList<>();
        dbHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        // Passing false keeps only the records that are not at 100 percent.
        downloadList.addAll(filterByFinished(dbHelper.getAll(AppController.basicData.getPlatformUserId()), false));
        LogUtils.log("下载中 : " + downloadList.size());
        lvDownload.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        adapter = new MyCommonAdapter(downloadList) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                LogUtils.log("initItem =>>>>>>>>>> " + viewType);
                // Every view type gets the same kind of item.
                return new PolyvDownloadingListViewAdapter(PlatformDownloadingActivity.this, null);
            }
        };
        lvDownload.setAdapter(adapter);

        likeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label decides the new mode: "编辑" means the list is not in edit mode,
                // so a click enters it; any other label leaves it.
                setEditMode(likeEdit.getText().toString().equals("编辑"));
            }
        });

        if (downloadList.size() > 0) {
            dowloadNone.setVisibility(View.GONE);
        } else {
            dowloadNone.setVisibility(View.VISIBLE);
        }

        // With an empty list, the edit button is dimmed to 0.4 alpha and disabled.
        updateEditEnabled(downloadList.size() > 0);

        chooseAll.setText("全选");
        delete.setText("删除");

    }

    /**
     * Shows and sets whether the edit button can be used; every caller passes downloadList.size()
     * > 0.
     */
    private void updateEditEnabled(boolean available) {
        if (available) {
            likeEdit.setAlpha(1);
        } else {
            likeEdit.setAlpha(0.4f);
        }
        likeEdit.setEnabled(available);
    }

    private void setEditMode(boolean isEdit) {

        if (isEdit) {
            likeEdit.setText("取消");
            editFunction.setVisibility(View.VISIBLE);
            chooseAll.setText("全选");
            // Items learn of the mode change only through this event tag and its counterpart
            // below.
            EventBus.getDefault().post(true, "toEdit");
        } else {
            editFunction.setVisibility(View.GONE);
            likeEdit.setText("编辑");
            // Leaving edit mode empties the selection, so a later delete starts from nothing.
            selectedList.clear();
            EventBus.getDefault().post(true, "cancelEdit");
        }

        // The mode is stored on each record through setExpand, so the adapter sees it when it
        // rebinds.
        for (int i = 0; i < downloadList.size(); i++) {
            downloadList.get(i).setExpand(isEdit);
            LogUtils.log("是否展开 ： 设置展开" + downloadList.get(i).isExpand());
        }
        adapter.setItems(downloadList);
    }

    @Override
    protected void initData() {

    }

    /**
     * Splits records by integer percent, computed as getPercent()*100/getTotal(). For example, 512
     * of 1024 gives 50, and 1024 of 1024 gives 100. A total of 0 gives 0, so that record counts as
     * unfinished. Passing true returns only the records at exactly 100; false returns all the
     * others.
     */
    private List<PolyvDownloadInfo> filterByFinished(List<PolyvDownloadInfo> list, boolean filterfinished) {
        LogUtils.log("数据库视频条数 : " + list.size());
        if (list == null)
            return null;
        List<PolyvDownloadInfo> relist = new ArrayList<PolyvDownloadInfo>();
        int percent = 0;
        for (PolyvDownloadInfo polyvDownloadInfo : list) {
            LogUtils.log("数据库视频 : " + polyvDownloadInfo.toString());
            long absolutePercent = polyvDownloadInfo.getPercent();
            long total = polyvDownloadInfo.getTotal();
            // The check avoids dividing by zero when the total is not yet known.
            if (total != 0)
                percent = (int) (absolutePercent * 100 / total);
            else
                percent = 0;
            if (percent == 100) {
                if (filterfinished) {
                    relist.add(polyvDownloadInfo);
                }
            } else {
                if (!filterfinished) {
                    relist.add(polyvDownloadInfo);
                }
            }
        }
        return relist;
    }

    @Subscriber(tag = "DownloadSuccess")
    public void DownloadSuccess(PolyvDownloadInfo info) {
        LogUtils.logWithTag("", "DownloadSuccess 下载成功 : " + info);
        // Removal relies on PolyvDownloadInfo's equals, so the posted instance must match a listed
        // record.
        downloadList.remove(info);
        if (selectedList.contains(info)) {
            selectedList.remove(info);
        }
        updateEditEnabled(downloadList.size() > 0);
        adapter.setItems(downloadList);
    }

    @OnClick({R.id.iv_manage, R.id.one_key_clean, R.id.delete})
    public void onViewClicked(View view) {
        // A single handler for the three ids that ButterKnife wired; the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_manage:
                LogUtils.log("点击全部");
                //全部开始或全部暂停
                if (ivManage.isSelected()) {
                    resumeUnfinished();
                } else {
                    pauseAll();
                }
                ivManage.setSelected(!ivManage.isSelected());
                break;
            case R.id.one_key_clean:
                //全选
                if (chooseAll.getText().equals("全选")) {
                    selectAll();
                } else {
                    cancelSelectAll();
                }
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        // The listeners are attached afterwards to PromptDialogs' static buttons, so they apply to
        // the dialog just shown.
        PromptDialogs.showMessageDialog(this, "提示", "确定删除选中的下载记录吗?");
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming deletes the records, closes the dialog, and then leaves edit mode.
                deleteSelected();
                PromptDialogs.dismissDialog();
                setEditMode(false);
            }
        });
        PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * Marks every record as chosen and copies all of them into selectedList. The sizes then match,
     * and the label becomes "取消全选".
     */
    private void selectAll() {
        for (int i = 0; i < downloadList.size(); i++) {
            downloadList.get(i).setChoose(true);
        }
        selectedList.clear();
        selectedList.addAll(downloadList);
        adapter.setItems(downloadList);
        chooseAll.setText("取消全选");
    }

    private void cancelSelectAll() {
        for (int i = 0; i < downloadList.size(); i++) {
            downloadList.get(i).setChoose(false);
        }
        selectedList.clear();
        adapter.setItems(downloadList);
        chooseAll.setText("全选");
    }

    /**
     * Each non-null selected record is removed from disk, the database, and downloadList. If the
     * list ends up empty, the placeholder is shown, the pause/resume control is hidden, and edit
     * mode is left.
     */
    private void deleteSelected() {
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i) != null) {
                LogUtils.log("删除已下载视频 : " + selectedList.get(i).toString());
                deleteDownload(selectedList.get(i));
                downloadList.remove(selectedList.get(i));
            }
        }
        adapter.setItems(downloadList);
        if (downloadList.size() > 0) {
            dowloadNone.setVisibility(View.GONE);
            ivManage.setVisibility(View.VISIBLE);
        } else {
            dowloadNone.setVisibility(View.VISIBLE);
            ivManage.setVisibility(View.GONE);
            setEditMode(false);
        }
        updateEditEnabled(downloadList.size() > 0);
    }

    /**
     * 删除一个下载任务的视频文件及数据库记录
     */
    public void deleteDownload(PolyvDownloadInfo info) {
        // Gets the downloader for this vid, bitrate, and file type and deletes its video, then
        // removes the matching database row.
        PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getBitrate(), info.getFileType()).deleteVideo();
        dbHelper.delete(info);
    }

    /**
     * Toggles the record's membership in selectedList. For example, with 3 records listed and 2
     * selected, a third pick makes both sizes 3, and the label becomes "取消全选". The delete button
     * is shown as selected while at least one record is chosen.
     */
    @Subscriber(tag = "chooseDownload")
    public void chooseDownload(PolyvDownloadInfo info) {
        LogUtils.logWithTag("", "chooseDownload 收到通知 : " + info);
        if (selectedList.contains(info)) {
            selectedList.remove(info);
        } else {
            selectedList.add(info);
        }
        if (selectedList.size() == downloadList.size()) {
            chooseAll.setText("取消全选");
        } else {
            chooseAll.setText("全选");
        }
        if (selectedList.size() > 0) {
            delete.setSelected(true);
        } else {
            delete.setSelected(false);
        }
    }

    @Subscriber(tag = "changeStatus")
    public void changeStatus(PolyvDownloadInfo info) {
        LogUtils.logWithTag("", "changeStatus 收到通知 : " + info);
        updateManageState();
    }

    /**
     * ivManage becomes selected if any listed record has status code 3. The loop does not stop at
     * the first match; it also logs each status.
     */
    private void updateManageState(){
        boolean status = false;
        for (int i = 0; i < downloadList.size(); i++) {
            LogUtils.log("下载状态 : " + downloadList.get(i).getStatus());
            if (downloadList.get(i).getStatus() == 3) {
                status = true;
            }
        }
        LogUtils.log("下载状态me : " + status);
        ivManage.setSelected(status);
    }

    /**
     * 全部暂停
     */
    public void pauseAll() {
        // After all downloads stop, the visible rows are relabelled as paused.
        PolyvDownloaderManager.stopAll();
        updateItemStatus(true);
    }

    /**
     * 全部继续
     */
    public void resumeUnfinished() {
        // 收集已下载完成的任务 key
        List<String> vidList = new ArrayList<>();
        // Reads every stored record of the user again, not only the listed ones, and collects the
        // keys of those at 100 percent. It uses the same integer rule as filterByFinished.
        List<PolyvDownloadInfo> dbList = dbHelper.getAll(AppController.basicData.getPlatformUserId());
        for (int i = 0; i < dbList.size(); i++) {
            PolyvDownloadInfo item = dbList.get(i);
            int percent = 0;
            long absolutePercent = item.getPercent();
            long total = item.getTotal();
            if (total != 0)
                percent = (int) (absolutePercent * 100 / total);
            if (percent == 100) {
                vidList.add(PolyvDownloaderManager.getKey(item.getVid(), item.getBitrate(), item.getFileType()));
            }
        }
        // The rows are relabelled before startUnfinished is handed the collected keys.
        updateItemStatus(false);
        PolyvDownloaderManager.startUnfinished(vidList,this);
    }

    /**
     * 根据 状态暂停／继续  和列表中的第一个正在下载状态为正在下载
     */
    private void updateItemStatus(boolean pause) {
        // Only the RecyclerView's attached child rows are touched, and rows showing "已下载" are left
        // alone. Pausing sets the others to "已暂停". Resuming sets any row not showing "下载中" to
        // "等待中", and then forces the first child to "下载中". For example, three rows showing "已暂停"
        // become "下载中", "等待中", "等待中".
        for (int i = 0; i < lvDownload.getChildCount(); i++) {
            // Each row layout must contain tv_status.
            TextView textView = lvDownload.getChildAt(i).findViewById(R.id.tv_status);
            if (!textView.getText().equals("已下载")) {
                if (pause) {
                    textView.setText("已暂停");
                    textView.setSelected(true);
                } else {
                    if (!textView.getText().equals("下载中")) {
                        textView.setText("等待中");
                        textView.setSelected(true);
                    }
                    if (i == 0) {
                        textView.setText("下载中");
                        textView.setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
