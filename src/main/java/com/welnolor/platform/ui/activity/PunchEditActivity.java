/*
 * Shows one day's punch record (sign-in and sign-out times with their statuses, two remark fields
 * and attached photos) and lets the record's owner edit the remarks and photos and save them.
 * initData reads the punch id, date and user id from the intent and makes the screen editable only
 * when that user id matches the logged-in user. getPunchEdit then loads the record and
 * bindPunchInfo fills the views. The save button posts both remarks and the current attachment
 * ids, and the screen closes when the server answers with code "200". punchId and attachmentIds
 * are shared by loading, photo changes and saving.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.PunchInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.UploadPhotoView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PunchEditActivity extends BaseActivity {
    @BindView(R.id.punch_in_title)
    ImageText punchInTitle;
    @BindView(R.id.punch_in_info_date)
    TextView punchInInfoDate;
    @BindView(R.id.punch_in_info_statu)
    TextView punchInInfoStatu;
    @BindView(R.id.punch_in_time)
    TextView punchInTime;
    @BindView(R.id.punch_in_edit)
    EditText punchInEdit;
    @BindView(R.id.punch_out_info_statu)
    TextView punchOutInfoStatu;
    @BindView(R.id.punch_out_time)
    TextView punchOutTime;
    @BindView(R.id.punch_out_edit)
    EditText punchOutEdit;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.punch_in_save)
    TextView punchInSave;
    /**
     * This is the owner of the record as passed in the intent; it is compared with the logged-in
     * user to decide editability.
     */
    private String userId;
    /**
     * punchId comes from the intent, or is built from date and user, and is then replaced by the
     * server's id after loading; save sends whatever value it holds.
     */
    private String punchId;

    private String editDate;
    /**
     * editable also decides whether an empty remark shows the not-set hint.
     */
    private boolean editable;
    /**
     * After loading, this list lines up index by index with attachmentNames; photo-view changes
     * later replace it wholesale, and save sends it.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_punch_edit);
        punchInTitle.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View l) {
                closeActivity();
            }
        });
        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> ids) {
                LogUtils.log("上传成功 : " + ids.size());
                attachmentIds.clear();
                attachmentIds.addAll(ids);
            }
        });

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, punchId, editDate and userId all stay null.
        if (bundle != null) {
            punchId = bundle.getString("punchId");
            editDate = bundle.getString("edate");
            userId = bundle.getString("userId");
        }
        LogUtils.log("initData===>>>>>  userId: " + userId);
        String uid = UserSession.UserManager.getUserId();
        LogUtils.log("userid : " + uid);
        LogUtils.log("userId : " + userId);
        // With no logged-in user id the method returns before the views are configured or the
        // record is loaded, so the screen stays empty.
        if (uid == null) {
            return;
        }
        // A null or different userId makes the screen read-only, with inputs disabled and the save
        // button set to GONE so it takes no space.
        if (uid.equals(this.userId)) {
            editable = true;
            uploadPhoto.setEnable(true);
            punchInEdit.setEnabled(true);
            punchOutEdit.setEnabled(true);
            punchInSave.setVisibility(View.VISIBLE);
        } else {
            editable = false;
            uploadPhoto.setEnable(false);
            punchInEdit.setEnabled(false);
            punchOutEdit.setEnabled(false);
            punchInSave.setVisibility(View.GONE);
        }
        // The record loads in both modes; only the controls differ.
        getPunchEdit();
    }

    private void getPunchEdit() {
        // Without a punch id the record is requested by date and user
        if (TextUtils.isEmpty(punchId)) {
            LogUtils.log("getPunchEdit===>>>>>  userId: " + userId);
            // For example, editDate "d" and userId "42" give the lookup key "d~42".
            punchId = editDate + "~" + userId;
        }
        subscribe(ApiClient.getService().getPunchInfo(punchId), new LoadingSubscriber<PackResponse<PunchInfo>>() {

            @Override
            public void onNext(PackResponse<PunchInfo> punchInfoPackResponse) {
                super.onNext(punchInfoPackResponse);
                String code = punchInfoPackResponse.getCode();
                // Only code "200" fills the views; any other code leaves them as they were.
                switch (code) {
                    case "200":
                        bindPunchInfo(punchInfoPackResponse.getData());
                        LogUtils.logWithTag("", "punchEdit : " + punchInfoPackResponse.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "punchEdit 失败 : " + e.getMessage());
            }
        });
    }

    private void bindPunchInfo(PunchInfo punchInfo) {
        // The photo view becomes visible only once a record has arrived.
        uploadPhoto.setVisibility(View.VISIBLE);
        String statu;
        // An empty in_at hides the time and shows the not-signed-in label; otherwise in_status 1
        // shows the late label and any other value shows the normal label.
        if (TextUtils.isEmpty(punchInfo.getIn_at())) {
            statu = "未签到";
            punchInTime.setVisibility(View.GONE);
        } else {
            punchInTime.setVisibility(View.VISIBLE);
            punchInTime.setText(DateUtils.formatDate(punchInfo.getIn_at()));
            statu = punchInfo.getIn_status() == 1 ? "迟到" : "正常";
        }

        punchInInfoStatu.setText(statu);

        if (TextUtils.isEmpty(punchInfo.getOut_at())) {
            statu = "未签退";
            punchOutTime.setVisibility(View.GONE);
        } else {
            punchOutTime.setVisibility(View.VISIBLE);
            punchOutTime.setText(DateUtils.formatDate(punchInfo.getOut_at()));
            // The same pattern applies to sign-out: out_status 1 gives the left-early label and
            // any other value gives normal.
            statu = punchInfo.getOut_status() == 1 ? "早退" : "正常";
        }
        punchOutInfoStatu.setText(statu);

        // The server id is adopted so that a save after a date-based lookup targets the record
        // itself.
        punchId = punchInfo.getId();
        punchInInfoDate.setText(punchInfo.getDay_at() + " " + DateTimeHelper.getChineseWeekday(punchInfo.getDay_at()));
        // The hint appears only when the remark is empty and the screen is read-only; an editable
        // screen always gets setText, even with empty text.
        if (TextUtils.isEmpty(punchInfo.getIn_description()) && !editable) {
            punchInEdit.setHint(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            punchInEdit.setText(punchInfo.getIn_description());
        }
        if (TextUtils.isEmpty(punchInfo.getOut_description()) && !editable) {
            punchOutEdit.setHint(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            punchOutEdit.setText(punchInfo.getOut_description());
        }

        // Both lists are cleared and filled in the same loop so that position i in each refers to
        // the same attachment.
        attachmentNames.clear();
        attachmentIds.clear();
        if (punchInfo.getAttachmentRelationships() != null && punchInfo.getAttachmentRelationships().size() > 0) {

            for (int i = 0; i < punchInfo.getAttachmentRelationships().size(); i++) {
                // Relationships without an attachment are skipped in both lists; for example,
                // three relationships whose second attachment is null give two ids and two names.
                if (punchInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(punchInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(punchInfo.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
    }

    @OnClick(R.id.punch_in_save)
    public void onViewClicked(View view) {
        // This is reached through the binder's click listener, and only the save button id is
        // handled.
        switch (view.getId()) {
            case R.id.punch_in_save:
                savePunchEdit(); // 保存备注信息
                break;
            default:
                break;
        }
    }

    private void savePunchEdit() {
        Map<String, String> map = new HashMap<>();

        // Ids ["a","b"] give the keys AttachmentRelationships[0]=a and
        // AttachmentRelationships[1]=b; an empty list sends an empty map.
        for (int i = 0; i < attachmentIds.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
        }
        LogUtils.log("map ===>>>>>>: " + map);
        // Both remarks are sent exactly as currently typed, with the punchId left by loading.
        subscribe(ApiClient.getService()
                .savePunchInfo(punchId, punchInEdit.getText().toString(), punchOutEdit.getText().toString(), map),
                new LoadingSubscriber<PackResponse<String>>() {

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    // Only "200" closes the screen; any other code keeps it open so the user can
                    // try again.
                    case "200":
                        LogUtils.logWithTag("", "getPunchList : " + response.getData());
                        closeActivity();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPunchList 失败4 : " + e.getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the photo view regardless of requestCode, leaving it to
        // decide which results are its own.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }
}
