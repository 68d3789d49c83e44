/*
 * Shows the signed-in user's profile for editing and sends changes back to the server. initData
 * loads the profile, which fills the rows and replaces the options used by the sex chooser; the
 * sex and birth-date rows open pickers that write into those rows, and save validates the phone
 * entries before submitting. A new avatar comes in through onActivityResult: a gallery pick is
 * cropped square, a camera shot is compressed, and both end in uploadAvatar, which sends the file
 * on a worker thread and shows the result on the UI thread. Back, by key or by button, asks before
 * closing.
 */
package com.welnolor.platform.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.UploadAvatarBean;
import com.welnolor.platform.model.UserInfoBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.CameraUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SdCardUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.ImageCompressor;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.StoragePaths;
import com.welnolor.platform.utils.FileSizeUtil;
import com.welnolor.platform.utils.PhotoUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;
import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyEditActivity extends BaseActivity {

    @BindView(R.id.my_edit_save)
    TextView myEditSave;
    @BindView(R.id.my_edit_head)
    TextCenterTextImage myEditHead;
    @BindView(R.id.my_logo)
    ImageView myLogo;
    @BindView(R.id.my_edit_rl)
    RelativeLayout myEditRl;
    @BindView(R.id.my_edit_sex)
    TextTextImage myEditSex;
    @BindView(R.id.my_edit_birth_date)
    TextTextImage myEditBirthDate;
    @BindView(R.id.my_edit_mobile_phone)
    TextEditImage myEditMobilePhone;
    @BindView(R.id.my_edit_phone)
    TextEditImage myEditPhone;
    @BindView(R.id.my_edit_back)
    ImageText myEditBack;
    @BindView(R.id.my_edit_telephone_area_code)
    TextEditImage myEditTelephoneAreaCode;
    @BindView(R.id.my_edit_extension_number)
    TextEditImage myEditExtensionNumber;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Replaced wholesale by the option list from the profile response. Until that arrives it is
     * empty, so getOptionValues finds nothing.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private MoreChoosePopUpwindow moreChoosePopup;
    private List<String> optionLabels = new ArrayList<>();
    /**
     * These request codes are distinct, so onActivityResult can tell which launched activity is
     * returning.
     */
    private static final int GET_IMAGE_BY_CAMERA = 5001;
    private static final int GET_IMAGE_FROM_PHONE = 5002;
    private static final int REQUEST_CODE_OPEN_GALLERY = 5004;
    /**
     * Holds the option key of the chosen sex, which saveUserInfo sends as-is. It starts as "M" and
     * is overwritten by the loaded profile and by each pick in the sex chooser.
     */
    private String sex = "M";
    private String labelText = "";
    private String valueText = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_my);
        //设置返回按钮的回调
        myEditBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });
        // The null checks create each popup once per activity instance, so later calls reuse the
        // existing windows.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        //设置头像的回调
        myEditHead.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.log("", "myEditHead 点击头像");
                showAvatarChooser();
            }
        });
        myEditSex.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set again on every tap, replacing the previous one. onSelected
                // stores the option key in sex for saving and shows the option's display value in
                // the row.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        myEditSex.setTextTwo(value);
                        sex = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                LogUtils.log("", "getOptionBean(\"sex\") : " + getOptionValues("sex"));
                optionPopup.setOptions(getOptionValues("sex"));
                optionPopup.show(sex, myEditSex);

            }
        });
        myEditBirthDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The picker is bounded by a fixed earliest date and the current date-time. The
                // picked string goes straight into the row's second text, which saveUserInfo sends
                // unchanged.
                TimeSelector timeSelectorItem = new TimeSelector(MyEditActivity.this, new TimeSelector.ResultHandler() {

                    @Override
                    public void handle(String timeStr) {
                        myEditBirthDate.setTextTwo(timeStr);


                    }
                }, "1960-01-01 00:00:00", DateTimeHelper.currentDateTime());
                timeSelectorItem.setIsLoop(true);
                timeSelectorItem.setMode(TimeSelector.MODE.YMD);
                timeSelectorItem.setTitle(myEditBirthDate.getTextOne());
                // Starts the picker on the date already shown in the row.
                timeSelectorItem.setDefaultTime(myEditBirthDate.getTextTwo());
                timeSelectorItem.show();

            }
        });
    }

    @Override
    protected void initData() {

        loadUserInfo();//加载用户信息
    }


    /**
     * Returns the values of the first option whose key contains the given text. This is a
     * substring match, not equality, so "sex" would also match a key such as "user_sex". With no
     * match, or before options are loaded, it returns a new empty list rather than null.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Only a response code of "200" updates the screen: options is replaced before
        // showUserInfo runs, and any other code leaves the rows as they were.
        subscribe(ApiClient.getInstance().getUserInfo(), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleUserInfo((PackResponse<UserInfoBean>) o);
            }

            public void handleUserInfo(PackResponse<UserInfoBean> response) {
                // The response goes to LoadingSubscriber's own onNext before its code is examined.
                super.onNext(response);
                String code = response.getCode();

                switch (code) {

                    case "200":

                        options = response.getData().getOptions();
                        showUserInfo(response.getData());

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "MyEdit失败 : " + e.getMessage());
            }
        });

    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserInfoBean data) {
        LogUtils.log("", "用户头像 ;　" + ApiConfig.baseUrl + data.getModel().getAvatar());

        // Any sex value other than "M", including null, is shown as the female label.
        if ("M".equals(data.getModel().getSex())) {
            myEditSex.setTextTwo("男");
        } else {
            myEditSex.setTextTwo("女");
        }
        // A non-empty avatar path is loaded through ImageLoader, with the default male drawable
        // passed along with the path.
        if (!TextUtils.isEmpty(data.getModel().getAvatar())) {
            //此处显示头像
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myLogo, data.getModel().getAvatar(), R.drawable.my_head_man));
        }
        // Keeps the server's sex key, so saving without opening the chooser sends the same value
        // back.
        sex = data.getModel().getSex();
        String nickName = "";
        for (UserInfoBean.ModelBean.UserRolesBean userRolesBean : data.getModel().getUserRoles()) {
            nickName += " " + userRolesBean.getDisplay_name();
        }
        // With no avatar, the default picture follows the sex: male for "M", female otherwise.
        if (TextUtil.isEmpty(data.getModel().getAvatar())) {
            if ("M".equals(data.getModel().getSex())) {
                myLogo.setImageResource(R.drawable.my_head_man);
            } else {
                myLogo.setImageResource(R.drawable.my_head_woman);
            }
        }

        myEditBirthDate.setTextTwo(DateUtils.formatDate(data.getModel().getBirth_date()));
        myEditMobilePhone.setTextTwo(data.getModel().getMobile());
        myEditPhone.setTextTwo(data.getModel().getTelephone());
        myEditTelephoneAreaCode.setTextTwo(data.getModel().getTelephone_area_code());
        myEditExtensionNumber.setTextTwo(data.getModel().getTelephone_extension_number());


    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // The checks run in a fixed order: mobile, area code, landline, extension. The first
        // failure shows its message and stops, so only one problem is reported per tap, and
        // nothing is sent until all four pass.
        if (!DateUtils.isMobile(myEditMobilePhone.getEdieText())) {
            ToastUtils.show("手机号码格式错误");
            return;
        }
        if (!DateUtils.isAreaCode(myEditTelephoneAreaCode.getEdieText())) {
            ToastUtils.show("区号格式错误");
            return;
        }
        if (!DateUtils.isTelephone(myEditPhone.getEdieText())) {
            ToastUtils.show("座机号码为6 - 8位数字");
            return;
        }
        if (!DateUtils.isExtensionNumber(myEditExtensionNumber.getEdieText())) {
            ToastUtils.show("分机号码格式错误");
            return;
        }
        String mobile = myEditMobilePhone.getEdieText();
        //过滤除数字的其他符号
        Pattern pattern = Pattern.compile("[\\D]");
        // [\D] matches any non-digit, so "138-0013 8000" becomes "13800138000". This digits-only
        // mobile number is what updateUserInfo receives, while the other three phone fields are
        // sent as typed.
        Matcher matcher = pattern.matcher(mobile);
        String telephone = matcher.replaceAll("").trim();

        // The user id comes from the stored session, not from the loaded profile.
        String userId = UserSession.UserManager.getUserId();
        subscribe(ApiClient.getInstance().updateUserInfo(userId, sex, myEditBirthDate.getTextTwo(), telephone,
                myEditPhone.getEdieText(), myEditTelephoneAreaCode.getEdieText(), myEditExtensionNumber.getEdieText()), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleSaveResult((PackResponse<String>) o);
            }

            public void handleSaveResult(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();

                // Only code "200" shows the first message's success text and closes the screen.
                // Other codes leave the form open with the entries intact.
                switch (code) {

                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                    default:
                        break;
                }
                LogUtils.log("", "请求成功  saveUserInfo : " + response.getData());
                LogUtils.log("", "请求成功  saveUserInfo : " + response.getCode());
                LogUtils.log("", "请求成功  saveUserInfo : " + response.getMsg());
                LogUtils.log("", "请求成功  saveUserInfo : " + response.getStatus());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveUserInfo : " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is intercepted. Returning true consumes it, so the activity
        // stays open until the dialog's confirm button closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 放弃填写表单确认dialog
     */
    private void showGiveUpDialog() {
        // The buttons are reached through PromptDialogs' static fields and wired after showThreeOptionDialog.
        // Confirm closes without saving; cancel only dismisses.
        PromptDialogs.showThreeOptionDialog(MyEditActivity.this, "还未保存资料,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(
                R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }


    @OnClick({R.id.my_edit_save, R.id.my_edit_head_background})
    public void onViewClicked(View view) {
        // The head-background case only logs. Avatar changes start from the image of myEditHead
        // instead, through showAvatarChooser.
        switch (view.getId()) {
            case R.id.my_edit_head_background://点击头像
                LogUtils.log("", "点击头像");
                break;
            case R.id.my_edit_save: // 保存用户信息
                saveUserInfo();
                break;
        }
    }

    /**
     * Holds the most recent avatar chooser so the permission callbacks and onDestroy can dismiss
     * it.
     */
    SingleChoosePopUpwindow choosePopup;

    /**
     * 关闭popup 恢复透明度
     */
    public void dismissChoosePopup() {

        // Dismissing the popup and restoring alpha to 1.0 (fully opaque) happen together, and only
        // for a popup that is still showing.
        if (choosePopup != null && choosePopup.isShowing()) {

            choosePopup.dismiss();
            setWindowAlpha(1.0f);
        }
    }

    public void setWindowAlpha(float alpha) {

        // Alpha applies to the whole window: 1.0 is opaque and 0.5 would dim it to half.
        // setAttributes is what makes the change take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 选择头像浮窗
     */
    public void showAvatarChooser() {
        // These labels double as the cases matched in onChoose, so a label changed here must also
        // be changed in that switch.
        List<String> datalist = new ArrayList<>();
        datalist.add("相册");
        datalist.add("拍照");

        // A new popup is built on every call and replaces choosePopup.
        choosePopup = new SingleChoosePopUpwindow(this, datalist, "请选择");
        choosePopup.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int position, String value) {

                switch (value) {
                    case "相册":
                        openGallery();
                        break;
                    case "拍照":
                        openCamera();
                        break;

                }
            }

            @Override
            public void onCancel() {

            }
        });

        choosePopup.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 打开图库
     */
    public void openGallery() {

        // The gallery opens only after read-storage permission is granted, and the chooser is
        // closed whether or not permission is granted. The pick returns under GET_IMAGE_FROM_PHONE
        // and goes on to cropping.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {

                LogUtils.log("", "获取权限成功");
                dismissChoosePopup();
                PhotoUtil.openGallery(MyEditActivity.this, GET_IMAGE_FROM_PHONE);
            }

            @Override
            public void onDenied(List<String> permissions) {
                LogUtils.log("", "获取权限失败");
                dismissChoosePopup();
                ToastUtils.show("请打开拍照权限");
            }
        });
    }

    /**
     * 打开相机
     */
    public void openCamera() {

        // Camera capture needs both camera and storage-write permission. The shot returns under
        // GET_IMAGE_BY_CAMERA and is compressed rather than cropped.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {

                LogUtils.log("", "获取权限成功");
                dismissChoosePopup();
                CameraUtils.openCamera(MyEditActivity.this, GET_IMAGE_BY_CAMERA);
            }

            @Override
            public void onDenied(List<String> permissions) {
                LogUtils.log("", "获取权限失败");
                dismissChoosePopup();
                ToastUtils.show("请打开拍照权限");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            /**
             * 相机的 onActivityResult
             */
            case GET_IMAGE_BY_CAMERA:

                LogUtils.log("", "GET_IMAGE_BY_CAMERA====>>>>");
                // On cancel, CameraUtils.photoUri is removed before returning.
                if (resultCode == RESULT_CANCELED) {

                    PhotoUtil.deleteImage(this, CameraUtils.photoUri);
                    return;
                }

                // Prefers the URI in the result intent, then falls back to CameraUtils.photoUri.
                // If neither exists, nothing is compressed or uploaded.
                Uri uri = null;
                if (data != null && data.getData() != null) {

                    uri = data.getData();
                    LogUtils.log("uri ---- 1--" + uri);
                }
                if (uri == null) {
                    if (CameraUtils.photoUri != null) {
                        uri = CameraUtils.photoUri;
                        LogUtils.log("uri ---- 2--" + uri);
                    }
                }
                // The resolved URI is turned into a path and compressed; the upload itself starts
                // from the compression callback.
                if (uri != null)
                {
                    compressAvatar(PhotoUtil.getPathFromUri(this, uri));
                }

                Log.i("GET_IMAGE_BY_CAMERA", "路径:" + PhotoUtil.cropUri);

                break;
            /**
             * 相册的 onActivityResult
             */
            case GET_IMAGE_FROM_PHONE:
                // A cancelled pick stops here; otherwise data is expected to carry the picked
                // image's URI.
                if (resultCode == RESULT_CANCELED) return;

                // The crop output URI is stored in the shared PhotoUtil.cropUri because the
                // Crop.REQUEST_CROP branch reads it from there to find the cropped file. asSquare
                // fixes a 1:1 crop.
                PhotoUtil.cropUri = PhotoUtil.createCropUri(this);
                Crop.of(data.getData(), PhotoUtil.cropUri).asSquare().start(this);
                Log.i("GET_IMAGE_FROM_PHONE", "路径:" + PhotoUtil.cropUri);
                break;

            case Crop.REQUEST_CROP:

                LogUtils.log("", "Crop.REQUEST_CROP====>>>>");
                // A null data intent skips the upload. Otherwise the file at PhotoUtil.cropUri,
                // set in the gallery branch, is uploaded without compression.
                if (data != null) {
                    //通过uri裁剪后的图片
                    LogUtils.log("", "返回URi: " + PhotoUtil.cropUri);
                    File file = PhotoUtil.uriToFile(PhotoUtil.cropUri, MyEditActivity.this);
                    uploadAvatar(file, "file/upload-avatar");
                    Log.i("REQUEST_CROP", file.getName() + file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + PhotoUtil.cropUri);
                }
                break;

            case REQUEST_CODE_OPEN_GALLERY:
                LogUtils.log("", "REQUEST_CODE_OPEN_GALLERY");
                // This branch compresses the returned image rather than cropping it, like the
                // camera path.
                if (data != null) {
                    String path = PhotoUtil.getPathFromUri(this, data.getData());
                    compressAvatar(path);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void compressAvatar(String path) {
        // 图片压缩
        String dir = SdCardUtils.getSdCardPath() + StoragePaths.PathConstants.IMAGE_DIR;
        // The image directory is created on first use so the compressor has somewhere to write.
        File file = new File(dir);

        if (!file.exists()) {

            file.mkdirs();
        }
        // Every compression writes to the same tmp.jpg, so each new avatar overwrites the previous
        // output file.
        String outPath = new File(file, "tmp" + ".jpg").getPath();

        // Both the width and height targets are 200 dp converted to pixels, so the output size
        // follows the screen density.
        new ImageCompressor().compress(this, new ImageCompressor.CompressListener() {
            @Override
            public void onCompressSuccess(final String compressPath) {
                LogUtils.log("", "压缩成功 :" + compressPath);
                // Wraps the compressed path as a file URI for PhotoUtil.uriToFile.
                String url = "file://" + compressPath;
                LogUtils.log("", "压缩成功url :" + Uri.parse(url));
                File file = PhotoUtil.uriToFile(Uri.parse(url), MyEditActivity.this);
                uploadAvatar(file, "file/upload-avatar");
                Log.i("REQUEST_CROP", file.getName() + file.getPath());
                Log.i("REQUEST_CROP", "路径:" + url);
            }

            @Override
            public void onCompressFailure(final Throwable error, final String msg) {
                LogUtils.log("", "压缩失败");
                LogUtils.log("tag", "onCompressFailure-->" + msg);
                error.printStackTrace();
                // The toast is posted to the UI thread because the failure callback may arrive on
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片压缩失败，头像未上传");
                    }
                });
            }

        }, path, DensityUtils.dp2px(this, 200.0f), DensityUtils.dp2px(this, 200.0f), outPath);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(final File avatar, String url) {
        try {
            // A missing file stops with a message before any signing or network work.
            if (!avatar.exists()) {
                ToastUtils.show("文件不存在，请修改文件路径");
                return;
            }
            Log.i("", "fileSize:" + FileSizeUtil.getInstance().getFileSize(avatar));

            // The order of signing matters. The base parameters and posttime go in first, sign is
            // computed over that map, and only then is the result added as token, so token itself
            // is not part of what was signed. url is the path signed here; both callers pass the
            // same path that the upload request uses.
            final Map<String, String> params = HttpConstant.generateSignParams(url,
                    UserSession.UserManager.getActiveUser().getAccess_token());

            // 签名所需的时间戳
            params.put("posttime", SignUtils.timestamp());

            // 添加签名
            String sign = SignUtils.sign(params, "");
            params.put("token", sign);

            // The upload runs on a new thread so the blocking request stays off the UI thread. The
            // surrounding try only covers the work before start(), not exceptions thrown inside
            // run().
            new Thread(new Runnable() {
                @Override
                public void run() {

                    String response = FileUploader.upload(avatar, ApiConfig.baseUrl + AppConstants.API_PATH
                            + "file/upload-avatar",
                            params, "UploadForm[attachmentFile]");
                    // Gson returns null for a null response, and a body that is not JSON is taken
                    // as null too; the check below covers both.
                    UploadAvatarBean parsed = null;
                    try {
                        parsed = new Gson().fromJson(response, UploadAvatarBean.class);
                    } catch (JsonParseException e) {
                        LogUtils.log("", "parse failed : " + e.getMessage());
                    }
                    final UploadAvatarBean uploadAvatarBean = parsed;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success needs a parsed body with code 200; any other outcome is
                            // dropped without a message. A non-empty meta_value is then loaded
                            // into myLogo.
                            if (uploadAvatarBean != null && uploadAvatarBean.getCode() == 200) {

                                ToastUtils.show("上传头像成功");
                                if (!TextUtils.isEmpty(uploadAvatarBean.getData().getMeta_value())) {
                                    //此处显示头像
                                    ImageLoader.getInstance().load(ImageLoader.buildRequest(myLogo,
                                            uploadAvatarBean.getData().getMeta_value(), R.drawable.my_head_man));
                                }
                            }
                        }
                    });

                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the avatar chooser if it is still showing, so its window is not left attached
        // to an activity being destroyed.
        if (choosePopup != null && choosePopup.isShowing()) {

            choosePopup.dismiss();
        }
    }
}
