/*
 * Lists the current user's video downloads from the Polyv download database, split into finished
 * and in-progress ones, and lets the user select and delete them. bindViews reloads both lists.
 * When anything is still downloading, it puts an id-less placeholder at the head of the finished
 * list. It hands that list to one adapter, which draws the placeholder with the in-progress item,
 * and then asks the server for lecturer names and avatars to fill in. Edit mode, toggled from the
 * header label, shows the select-all and delete bar. Selections arrive one by one through the
 * "chooseDownload" event. bindViews runs from initViews, from every onStart and on the
 * "DownloadSuccess" event.
 */
package com.welnolor.platform.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.live.ui.adapter.PolyvDownloadedListViewAdapter;
import com.welnolor.platform.live.ui.adapter.PolyvDownloadingListViewAdapter;
import com.welnolor.platform.model.PlatformLecturersInfo;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class PlatformDownloadActivity extends BaseActivity {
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
    @BindView(R.id.dowload_none)
    ImageView dowloadNone;

    /**
     * Finished downloads, plus the id-less placeholder at index 0 whenever any download is in
     * progress; this is the list the adapter shows.
     */
    private List<PolyvDownloadInfo> downloadInfos;
    /**
     * In-progress downloads. The same list object is given to the placeholder's
     * PolyvDownloadingListViewAdapter, so refilling it here changes what that row shows.
     */
    private List<PolyvDownloadInfo> downloadingInfos;
    /**
     * Chosen entries, matched through contains and remove, that is, by PolyvDownloadInfo.equals.
     */
    private List<PolyvDownloadInfo> selectedInfos;

    /**
     * Static, set in initViews and used by bindViews and deleteDownload.
     */
    private static PolyvDownloadSQLiteHelper dbHelper;

    private MyCommonAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_download);
        downloadBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        // The lists exist before the adapter receives downloadInfos and before bindViews fills
        // them, so the same list objects are used throughout.
        downloadInfos = new ArrayList<>();
        downloadingInfos = new ArrayList<>();
        selectedInfos = new ArrayList<>();

        //初始化下载数据库
        dbHelper = PolyvDownloadSQLiteHelper.getInstance(this);

        lvDownload.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        // Item type is chosen per entry: an entry with an empty id gets key 0, and every other
        // entry gets the base adapter's type.
        adapter = new MyCommonAdapter(downloadInfos) {
            @Override
            public Object getViewTypeKey(Object listBean) {
                return this.getViewType(listBean);
            }

            @Override
            public Integer getViewType(Object listBean) {
                // the empty header entry (no id) uses the "downloading" item type
                if (TextUtils.isEmpty(((PolyvDownloadInfo) listBean).getId())) {
                    return 0;
                } else {
                    return super.getViewType(listBean);
                }
            }

            @Override
            protected AdapterItem newViewHolder(Integer layout) {
                LogUtils.log("initItem =>>>>>>>>>> " + layout);
                // layout is unboxed here; 0 is the key given to the placeholder above, so only
                // that row gets the in-progress item.
                if (layout == 0) {
                    return new PolyvDownloadingListViewAdapter(PlatformDownloadActivity.this, downloadingInfos);
                } else {
                    return new PolyvDownloadedListViewAdapter(PlatformDownloadActivity.this);
                }
            }
        };
        lvDownload.setAdapter(adapter);
        bindViews();

        likeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the label now shown: with "编辑" the click enters edit mode,
                // and otherwise it leaves it.
                setEditMode(likeEdit.getText().toString().equals("编辑"));
            }
        });

        setEditEnabled(downloadInfos.size() > 0);
        chooseAll.setText("全选");
        delete.setText("删除");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen starts outside edit mode, so earlier selections are dropped.
        setEditMode(false);
    }

    /**
     * Entering edit mode shows the bar and resets the select-all label. Leaving it hides the bar
     * and clears the selection, and cancelSelectAll unchecks every entry.
     */
    private void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            likeEdit.setText("取消");
            editFunction.setVisibility(View.VISIBLE);
            chooseAll.setText("全选");
        } else {
            editFunction.setVisibility(View.GONE);
            likeEdit.setText("编辑");
            selectedInfos.clear();
            cancelSelectAll();
        }
        // Every entry, the placeholder included, takes the mode as its expand flag before the
        // adapter is refreshed.
        for (int i = 0; i < downloadInfos.size(); i++) {
            downloadInfos.get(i).setExpand(isEditMode);
            LogUtils.log("是否展开 ： " + "设置展开" + downloadInfos.get(i).isExpand());
        }
        adapter.setItems(downloadInfos);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);

        immersionBar.statusBarDarkFont(true).init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindViews() {

        //完成下载
        downloadInfos.clear();
        // Clearing first keeps repeated calls (onStart, DownloadSuccess) from adding the same
        // records again.
        downloadingInfos.clear();
        // The database is read once for each filter, both times for the same platform user id.
        downloadInfos.addAll(filterByCompletion(dbHelper.getAll(AppController.basicData.getPlatformUserId()), true));
        //下载中
        downloadingInfos.addAll(filterByCompletion(dbHelper.getAll(AppController.basicData.getPlatformUserId()), false));
        LogUtils.log("下载完成 : " + downloadInfos.size());

        if (downloadingInfos.size() > 0) {
            // Example: 3 finished and 2 in progress give downloadInfos 4 entries (placeholder
            // first) and downloadingInfos 2.
            downloadInfos.add(0, new PolyvDownloadInfo());
        }

        // The empty-state image shows only when neither list has any record.
        if (downloadInfos.size() == 0 && downloadingInfos.size() == 0) {
            dowloadNone.setVisibility(View.VISIBLE);
        } else {
            dowloadNone.setVisibility(View.GONE);
        }
        setEditEnabled(downloadInfos.size() > 0);
        adapter.setItems(downloadInfos);

        // Lecturer details arrive asynchronously and are merged into the entries already shown.
        loadLecturers(dbHelper.getLecturerId(AppController.basicData.getPlatformUserId()));
    }

    /**
     * A record counts as finished only when its integer progress is exactly 100. If it is null,
     * src is returned as null.
     */
    private List<PolyvDownloadInfo> filterByCompletion(List<PolyvDownloadInfo> src, boolean isComletion) {
        LogUtils.log("数据库视频条数 : " + src.size());
        if (src == null) {
            return null;
        }
        List<PolyvDownloadInfo> result = new ArrayList<>();
        for (PolyvDownloadInfo downloadInfo : src) {
            LogUtils.log("数据库视频 : " + downloadInfo.toString());
            long percent = downloadInfo.getPercent();
            long total = downloadInfo.getTotal();
            int progress;
            if (total == 0) {
                progress = 0;
            } else {
                // Integer division truncates: percent 999 of total 1000 gives 99, so the record
                // stays in progress. A total of 0 gives progress 0.
                progress = (int) (percent * 100 / total);
            }
            if (progress == 100) {
                if (isComletion) {
                    result.add(downloadInfo);
                }
            } else {
                if (!isComletion) {
                    result.add(downloadInfo);
                }
            }
        }
        return result;
    }

    private void loadLecturers(List<String> userIds) {

        Map map = new HashMap();
        for (int i = 0; i < userIds.size(); i++) {
            // Keys take the form "users[0]", "users[1]" and so on, one for each lecturer id. An
            // empty id list sends an empty map.
            map.put("users[" + i + "]", userIds.get(i));
        }
        subscribe(PlatformApi.getInstance().fetchLecturers(map),
                new LoadingSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleLecturers((PackResponse<PlatformLecturersInfo>) o);
                    }

                    public void handleLecturers(PackResponse<PlatformLecturersInfo> packResponse) {
                        super.onNext(packResponse);
                        LogUtils.logWithTag("", "getPlatformCourseList 成功  : " + packResponse.getData());
                        // Only response code "200" updates the entries; any other code is ignored.
                        switch (packResponse.getCode()) {
                            case "200":
                                List<PlatformLecturersInfo.ListBean> listBeans = packResponse.getData().getList();

                                // Each entry is compared with every returned lecturer. A match
                                // sets the lecturer name, and the avatar path only when an avatar
                                // object is present.
                                for (int i = 0; i < downloadInfos.size(); i++) {
                                    for (int j = 0; j < listBeans.size(); j++) {
                                        if (listBeans.get(j).getId().equals(downloadInfos.get(i).getLecturerId())) {
                                            downloadInfos.get(i).setLecturerName(listBeans.get(j).getUser_nickname());
                                            if (listBeans.get(j).getAvatar() != null) {
                                                downloadInfos.get(i).setLecturerAvatar(listBeans.get(j).getAvatar().getPath());
                                            }
                                        }
                                    }
                                }
                                setEditEnabled(downloadInfos.size() > 0);
                                adapter.setItems(downloadInfos);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the entries are only left without lecturer details; the error
                        // is logged.
                        LogUtils.logWithTag("", "getPlatformCourseLcturersInfo 失败 : " + t.getMessage());
                    }
                });
    }

    @OnClick({R.id.one_key_clean, R.id.delete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.one_key_clean:
                // The button's own label decides the action: "全选" selects everything, and any
                // other text clears the selection.
                if (chooseAll.getText().equals("全选")) {
                    selectAll();
                } else {
                    cancelSelectAll();
                }
                break;
            case R.id.delete:
                deleteSelected();
                break;
        }
    }

    private void deleteSelected() {
        // With nothing selected, no dialog is shown.
        if (selectedInfos.size() == 0) {
            return;
        }

        PromptDialogs.showMessageDialog(this, "提示", "确定删除选中的下载记录吗?");
        // The listeners go onto the static buttons PromptDialogs exposes, after the dialog is
        // shown. Only the primary button deletes; the secondary one just dismisses and keeps the
        // selection.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelectedRecords();
                PromptDialogs.dismissDialog();

                // Leaving edit mode afterwards clears the selection and resets the labels.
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

    private void selectAll() {
        for (int i = 0; i < downloadInfos.size(); i++) {
            downloadInfos.get(i).setChoose(true);
        }
        selectedInfos.clear();
        // The selection becomes a copy of the whole list, placeholder included, so its size
        // matches downloadInfos as chooseDownload's check expects.
        selectedInfos.addAll(downloadInfos);
        adapter.setItems(downloadInfos);
        chooseAll.setText("取消全选");
    }

    private void cancelSelectAll() {
        for (int i = 0; i < downloadInfos.size(); i++) {
            downloadInfos.get(i).setChoose(false);
        }
        selectedInfos.clear();
        adapter.setItems(downloadInfos);
        chooseAll.setText("全选");
    }

    private void deleteSelectedRecords() {
        // Removal happens on downloadInfos, not on selectedInfos, so the index into selectedInfos
        // stays valid while looping.
        for (int i = 0; i < selectedInfos.size(); i++) {
            // A selected entry with no vid is the placeholder. Every in-progress download is
            // deleted from disk and database, and the placeholder row is removed.
            if (selectedInfos.get(i) == null || TextUtils.isEmpty(selectedInfos.get(i).getVid())) {
                for (int j = 0; j < downloadingInfos.size(); j++) {
                    deleteDownload(downloadingInfos.get(j));
                }
                downloadInfos.remove(selectedInfos.get(i));
            } else {
                deleteDownload(selectedInfos.get(i));
                downloadInfos.remove(selectedInfos.get(i));
            }
        }
        if (downloadInfos.size() > 0) {
            dowloadNone.setVisibility(View.GONE);
        } else {
            dowloadNone.setVisibility(View.VISIBLE);
        }
        setEditEnabled(downloadInfos.size() > 0);
        adapter.setItems(downloadInfos);
    }

    public void deleteDownload(PolyvDownloadInfo deleteInfo) {
        // The downloader for this vid, bitrate and file type is cleared from the manager, its
        // video is deleted, and then the database row is removed.
        PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(deleteInfo.getVid(), deleteInfo.getBitrate(), deleteInfo.getFileType());
        downloader.deleteVideo();

        dbHelper.delete(deleteInfo);
    }

    @Subscriber(tag = "chooseDownload")
    public void chooseDownload(PolyvDownloadInfo option) {
        LogUtils.logWithTag("", "chooseDownload 收到通知 : " + option);

        // Each event toggles the entry. Example: with 3 entries and 2 selected, a third arrives, 3
        // equals 3, and the label becomes "取消全选".
        if (selectedInfos.contains(option)) {
            selectedInfos.remove(option);
        } else {
            selectedInfos.add(option);
        }

        if (selectedInfos.size() == downloadInfos.size()) {
            chooseAll.setText("取消全选");
        } else {
            chooseAll.setText("全选");
        }

        if (selectedInfos.size() > 0) {
            // The delete button's selected state shows whether anything is selected.
            delete.setSelected(true);
        } else {
            delete.setSelected(false);
        }
    }

    @Subscriber(tag = "DownloadSuccess")
    public void DownloadSuccess(PolyvDownloadInfo polyvDownloadInfo) {
        LogUtils.logWithTag("", "DownloadSuccess 收到通知 : " + polyvDownloadInfo);

        // A full reload moves a finished download from the in-progress rows into the finished
        // list.
        bindViews();
    }

    private void setEditEnabled(boolean isEnabled) {
        likeEdit.setEnabled(isEnabled);
        if (isEnabled) {
            likeEdit.setAlpha(1);
        } else {
            // With no entries, the edit label is disabled and dimmed to 0.4 alpha.
            likeEdit.setAlpha(0.4f);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lists are reloaded each time the screen becomes visible, so downloads that finished
        // in the meantime show up.
        bindViews();
    }
}
