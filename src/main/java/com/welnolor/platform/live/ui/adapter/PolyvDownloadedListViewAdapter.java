/*
 * Binds one downloaded-video row: cover, lecturer avatar and name, title, selection mark and
 * edit-mode controls. Tapping the row opens the local player behind a password gate. A password
 * cached in SpUtils under "liveCheckPassword_" plus the item id is re-checked with the server, and
 * with no cached password the player opens directly. A rejected password shows or updates a
 * password dialog whose button runs the check again, and an accepted one is cached under that key.
 * Toggling selection posts the item on EventBus with the tag "chooseDownload".
 */
package com.welnolor.platform.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformLiveCheckPassword;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;

import org.simple.eventbus.EventBus;

/**
 * 下载视频列表适配器
 */
public class PolyvDownloadedListViewAdapter extends BaseAdapterItem<PolyvDownloadInfo> {

    private static final String TAG = "PolyvDownloadedListViewAdapter";
    private Context context;
    /**
     * Both statics are reassigned by every constructor call, so all instances share the values
     * from the most recent one.
     */
    private static Context appContext;
    private static PolyvDownloadSQLiteHelper dbHelper;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.lecturer_avatar)
    RoundImageView lecturerAvatar;

    @BindView(R.id.lecturer_name)
    TextView lecturerName;

    @BindView(R.id.edit_choose)
    ImageView editChoose;

    @BindView(R.id.cl)
    ConstraintLayout cl;

    @BindView(R.id.edit_choose_rl)
    RelativeLayout editChooseRl;

    @BindView(R.id.edit_choose_view)
    View editChooseView;
    /**
     * These hold the most recently bound item; the row click handler reads them when tapped, so
     * after recycling it acts on the current item.
     */
    private PolyvDownloadInfo downloadInfo;
    private String coverImg;
    private String liveId;



    public PolyvDownloadedListViewAdapter(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();
        dbHelper = PolyvDownloadSQLiteHelper.getInstance(this.context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_downloaded;
    }

    @Override
    public void bindItem(final PolyvDownloadInfo download, int pos) {


        // The fields are refreshed here on each bind, before any click can read them.
        downloadInfo = download;
        final String vid = download.getVid();
        liveId =  download.getId();
        final int bitrate = download.getBitrate();
        PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, download.getFileType());

        //视频title
        String title = download.getTitle();
        coverImg =  download.getCoverImg();

        // 编辑item
        editChoose.setSelected(download.isChoose());

        ImageLoader.getInstance().load(ImageLoader.buildRequest(ivStart, coverImg, R.drawable.platform_background_live_item));
        ImageLoader.getInstance().load(ImageLoader.buildRequest(lecturerAvatar, download.getLecturerAvatar(), R.drawable.platform_avatar_default));

        lecturerName.setText(download.getLecturerName());
        tvTitle.setText(title);
        editChooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击选择");
                // Only the view's selected state flips here; the item's own isChoose flag is left
                // to whoever handles the "chooseDownload" event.
                editChoose.setSelected(!editChoose.isSelected());
                EventBus.getDefault().post(download, "chooseDownload");
            }
        });
        LogUtils.log("是否展开1 ： " + download.getTitle() + " & " + download.isExpand());
        // The item's expand flag controls whether the selection controls are visible, GONE when
        // off so they take no space.
        if (download.isExpand()) {
            editChooseRl.setVisibility(View.VISIBLE);
            editChooseView.setVisibility(View.VISIBLE);
        } else {
            editChooseRl.setVisibility(View.GONE);
            editChooseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Attached once per holder rather than per bind; it works across rebinding because
        // checkCachedPassword reads the instance fields at click time.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCachedPassword();
            }
        });
    }

    private void checkCachedPassword(){
        String localPassword = "";

        String path = "";
        // With an empty id the lookup key is the bare prefix.
        if(!TextUtils.isEmpty(liveId)) {
            path = "liveCheckPassword_" + liveId;
        }else {
            path =  "liveCheckPassword_";
        }
        // A missing key returns null, which TextUtils.isEmpty treats as empty, so the player opens
        // without any server check.
        localPassword = SpUtils.getString(path, null);

        if(TextUtils.isEmpty(localPassword)){
            openPlayer();
        } else {
            verifyPassword(localPassword);
        }
    }

    /**
     * The launched player is told to play this item's vid from local storage only, starting
     * immediately, with the row's current title.
     */
    private void openPlayer(){
        Intent intent = PolyvCoursePlayerActivity.buildIntent(context,
                PolyvCoursePlayerActivity.PlayMode.landScape, liveId, coverImg);
        intent.putExtra("isVlmsOnline", false);
        intent.putExtra("value", downloadInfo.getVid());
        intent.putExtra("startNow", true);
        intent.putExtra("id", downloadInfo.getId());
        intent.putExtra("isMustFromLocal", true);
        intent.putExtra("title", tvTitle.getText());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Shows the password dialog titled with the row's title. It relies on PromptDialogs' static
     * primaryButton and passwordInput referring to that dialog, and each button press runs
     * verifyPassword with the typed text.
     */
    private void showPaySuccessPopup() {
        PromptDialogs.showPasswordDialog((Activity)context, tvTitle.getText().toString());
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPassword(PromptDialogs.passwordInput.getText().toString());
                LogUtils.log("点击成功 trun2PaySuccessPop ===》》》》》");
            }
        });
    }

    /**
     * Called both with a cached password and with one typed into the dialog; the outcome depends
     * on which of these is the case and whether the dialog is open.
     */
    private void verifyPassword(String livePassword){
        PlatformApi.getInstance().checkLivePassword(downloadInfo.getId(),livePassword).subscribe(new LoadingSubscriber((Activity)context) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformLiveCheckPassword>) o);
            }

            public void handleResponse(PackResponse<PlatformLiveCheckPassword> packResponse) {
                // The parent onNext runs before the code is examined, so the loading subscriber's
                // own handling always happens.
                super.onNext(packResponse);
                String code = packResponse.getCode();

                // Only code "200" is acted on; any other code does nothing after the parent's
                // handling.
                switch (code) {
                    case "200" :
                        // On acceptance the keyboard and dialog are closed and the player opens.
                        // The password is cached only when the id is non-empty.
                        if(packResponse.getData().isPassword_checked()){ //成功
                            KeyboardUtils.hideKeyboard();
                            PromptDialogs.dismissDialog();
                            openPlayer();
                            String path = "";
                            if(!TextUtils.isEmpty(liveId)) {
                                path = "liveCheckPassword_" + liveId;
                            }
                            if(!TextUtils.isEmpty(path)) {
                                SpUtils.putString(path, livePassword);
                            }
                        }else {
                            // A rejection with the dialog already open marks the input and shows
                            // the error view. Otherwise, for a stale cached password, the dialog
                            // is opened.
                            if(PromptDialogs.isDialogShowing()){
                                PromptDialogs.passwordInput.setSelected(true);
                                PromptDialogs.errorView.setVisibility(View.VISIBLE);
                            }else {
                                showPaySuccessPopup();
                            }
                        }
                        break;
                    default :
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, so the row stays as it was and can be tapped
                // again.
                super.onError(e);
                LogUtils.logWithTag("","请求失败 getPlatformLiveInfo : " + e.getMessage());
            }
        });
    }
}
