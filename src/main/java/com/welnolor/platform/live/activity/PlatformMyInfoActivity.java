/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and signature.
 * initData loads the user through PlatformApi. bindUserInfo then copies the model into the views
 * and into the key fields (sexKey, avatarId, signature, stateKey, cityKey) that updateUserInfo
 * later sends back. Each edit handler calls setSaveEnabled(true), which enables the save button
 * and also makes handleBackPress ask before closing. A new avatar passes through a permission
 * request, the camera or gallery, onActivityResult, compression and a background upload, and the
 * returned id replaces avatarId, so it reaches the profile only when the user saves.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.popupwindow.SignaturePopup;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.PlatformUserInfo;
import com.welnolor.platform.model.UploadAvatarBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.net.subscriber.UploadUtils;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.user.AppConfig;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.CameraUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.FileSizeUtil;
import com.welnolor.platform.utils.ImageCompressor;
import com.welnolor.platform.utils.PhotoUtil;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.MimeUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SdCardUtils;
import com.welnolor.platform.utils.StoragePaths;
import com.welnolor.platform.utils.ToastUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;

/**
 * 个人资料编辑页面
 */
public class PlatformMyInfoActivity extends BaseActivity {

    /**
     * These view fields are assigned by PlatformMyInfoActivity$$ViewBinder and set back to null by
     * its unbinder.
     */
    @BindView(R.id.my_account_info)
    ImageText myAccountInfo;

    @BindView(R.id.my_account_save)
    TextView myAccountSave;

    @BindView(R.id.my_head)
    TextCenterTextImage myHead;

    @BindView(R.id.logo)
    RoundImageView logo;

    @BindView(R.id.client_info_rl)
    RelativeLayout clientInfoRl;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.my_name)
    TextEditImage myName;

    @BindView(R.id.my_sex)
    TextTextImage mySex;

    @BindView(R.id.my_birthday)
    TextTextImage myBirthday;

    @BindView(R.id.my_signature)
    TextTextImage mySignature;

    /**
     * Shown while an avatar file is checked and uploaded; created only once, in initViews.
     */
    private LoadingDialog uploadDialog;

    /**
     * Replaced by a new popup on every showSourcePopup call; dismissSourcePopup and the size check
     * in uploadAvatarFile close whichever one is current.
     */
    SingleChoosePopUpwindow sourcePopup;
    private SingleChooseForOpetionPopUpwindow sexPopup;
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Holds the raw sex key ("0", "1" or whatever the server returned); updateUserInfo sends this
     * key, not the label shown in mySex.
     */
    private String sexKey;
    //用户手机号
    private String mobile;
    /**
     * Current signature text, set by bindUserInfo and by the signature popup's onSave, and sent by
     * updateUserInfo.
     */
    private String signature;
    private String districtKey;

    /**
     * Location keys are set only by bindUserInfo and passed back unchanged by updateUserInfo.
     */
    private String stateKey;
    private String cityKey;
    /**
     * Id of the avatar to save. It starts as the loaded user's avatar id, and a successful upload
     * replaces it with the id the server returns.
     */
    private String avatarId;

    private int loadCount = 0;
    private int retryCount = 0;

    /**
     * Mirrors the save button's state; handleBackPress reads it to decide whether to offer saving
     * before closing.
     */
    private boolean saveEnabled = false;
    private SignaturePopup signaturePopup;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_my_info);
        EventBus.getDefault().registerSticky(this);
        // Created once, so the same popup instance is reused for every sex selection.
        if (null == sexPopup) {
            sexPopup = new SingleChooseForOpetionPopUpwindow();
        }

        if (null == uploadDialog) {
            uploadDialog = new LoadingDialog(this);
        }

        myAccountInfo.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                handleBackPress();
            }
        });

        myAccountSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateUserInfo();
            }
        });

        myHead.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showSourcePopup();
                // The save button is enabled as soon as the source popup opens, before any picture
                // has been chosen.
                setSaveEnabled(true);
            }
        });

        myName.setOnTextChangedListener(new ViewListeners.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.log("编辑 昵称： " + text);
                setSaveEnabled(true);
            }
        });
        mySex.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The listener is replaced on each tap. The chosen key goes into sexKey and the
                // label into the view.
                sexPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        mySex.setTextTwo(value);
                        sexKey = key;
                        setSaveEnabled(true);
                    }
                });

                // The options are built here. Key "0" is male and "1" is female, the same keys
                // bindUserInfo maps to R.string.man and R.string.woman.
                List<OptionsBean.ValueBean> sexValuesList = new ArrayList<>();
                OptionsBean.ValueBean value = new OptionsBean.ValueBean();
                value.setKey("0");
                value.setName("男");
                sexValuesList.add(value);

                OptionsBean.ValueBean value2 = new OptionsBean.ValueBean();
                value2.setKey("1");
                value2.setName("女");
                sexValuesList.add(value2);

                sexPopup.setOptions(sexValuesList);
                // Passes the current sexKey, which stays null until bindUserInfo has run.
                sexPopup.showWithSelection(getFragmentManager(), sexKey, mySex);
            }
        });

        myBirthday.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The picker allows dates from 1900-01-01 up to the current time. Its result
                // string goes straight into the birthday view, and updateUserInfo later reads that
                // view text as the birthday to save, since no separate field keeps it.
                TimeSelector mTimerPicker = new TimeSelector(PlatformMyInfoActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        myBirthday.setTextTwo(time);
                        setSaveEnabled(true);
                    }
                }, "1900-01-01 00:00", DateTimeHelper.currentDateTime());
                mTimerPicker.setIsLoop(true);
                //只选年月日
                mTimerPicker.setMode(TimeSelector.MODE.YMD);
                // The picker opens at the birthday currently shown.
                mTimerPicker.setDefaultTime(myBirthday.getTextTwo());
                mTimerPicker.setTitle(myBirthday.getTextOne());
                mTimerPicker.show();
            }
        });

        mySignature.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                // Enabled before the editor opens, so opening and dismissing it without a change
                // still counts as an edit for handleBackPress.
                setSaveEnabled(true);
                showSignatureEditor();
            }
        });


        // Runs after all listeners are attached, so the page starts with a dimmed, unclickable
        // save button.
        setSaveEnabled(false);

    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable with SOFT_INPUT_ADJUST_RESIZE makes the window resize for the soft
        // keyboard instead of being covered by it.
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void updateUserInfo() {
        // Sends every editable value in one request: the nickname from the edit box, sexKey, the
        // birthday text from the view, avatarId, signature and the location keys, with two
        // positions passed as empty strings. On code "200" it disables saving, rebinds the user
        // the server returned, stores that user through the user center and closes the page. Any
        // other code goes only through LoadingSubscriber.onNext and leaves the page open with
        // saving still enabled.
        subscribe(PlatformApi.getInstance().updateUserInfo(myName.getEdieText(), sexKey, myBirthday.getTextTwo(), avatarId, signature, "", districtKey, "", stateKey, cityKey),
                new LoadingSubscriber(PlatformMyInfoActivity.this) {
                    @Override
                    public void onNext(Object t) {
                        // Casts to the raw PackResponse and hands off to the typed handler;
                        // because of erasure, the PlatformUserInfo type argument is not checked at
                        // runtime.
                        handleResponse((PackResponse) t);
                    }

                    public void handleResponse(PackResponse<PlatformUserInfo> response) {
                        super.onNext(response);

                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());

                                setSaveEnabled(false);
                                bindUserInfo(response.getData().getModel());
                                // The stored copy is the model returned by the server, not the
                                // locally edited values.
                                AppController.getUserCenter().notifyPlatformSharedPreferencesSaveUserInfo(response.getData().getModel());
                                closeActivity();

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "platformUserUpdate 失败 : " + e.getMessage());

                    }
                }
        );
    }

    /**
     * Every change to saveEnabled goes through here, which keeps the flag and the button's alpha
     * and enabled state in step.
     */
    private void setSaveEnabled(Boolean b) {
        this.saveEnabled = b;
        if (b) {
            myAccountSave.setAlpha(1.00f);//透明度
            myAccountSave.setEnabled(true);
        } else {
            myAccountSave.setAlpha(0.5f);//透明度
            myAccountSave.setEnabled(false);
        }
    }

    private void showSignatureEditor() {

        // Created once, anchored to mySignature, and reused; the callback below is set again on
        // each call.
        if (null == signaturePopup) {
            signaturePopup = new SignaturePopup(mySignature, this);
        }

        signaturePopup.setCallback(new SignaturePopup.SignatureCallback() {
            @Override
            public void onSave(String signature) {
                // Only onSave changes the signature field, so dismissing the popup keeps the
                // previous text.
                PlatformMyInfoActivity.this.signature = signature;
                mySignature.setTextTwo(PlatformMyInfoActivity.this.signature);
            }

            @Override
            public void onDismiss() {

            }
        });

        // Prefills the editor with the current signature before toggling the popup.
        signaturePopup.setSignatureText(signature);
        signaturePopup.toggle();
    }

    private void loadUserInfo() {

        // On code "200" the response's options list replaces options and its model fills the
        // views. Other codes leave the views as they were laid out.
        subscribe(PlatformApi.getInstance().fetchCurrentUserInfo(), new LoadingSubscriber() {

            @Override
            public void onNext(Object t) {
                handleResponse((PackResponse) t);
            }

            public void handleResponse(PackResponse<PlatformUserInfo> response) {
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        LogUtils.logWithTag("", "response.getData()" + response.getData());

                        options = response.getData().getOptions();
                        bindUserInfo(response.getData().getModel());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());

            }
        });
    }

    /**
     * Called after the initial load and after a successful save. A null avatar shows the default
     * drawable and leaves avatarId untouched. A sex other than "0" or "1", including null, shows
     * R.string.not_set while sexKey keeps the raw value, so that value is sent back unchanged.
     */
    private void bindUserInfo(PlatformUser user) {
        if (null != user.getAvatar()) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(logo, user.getAvatar().getPath(), R.drawable.platform_avatar_default));
            avatarId = user.getAvatar().getId();
        } else {
            logo.setImageResource(R.drawable.platform_avatar_default);
        }


        myName.setTextTwo(user.getUser_nickname());

        String sex = user.getUser_gender();
        sexKey = sex;
        String sexStr;
        if ("0".equals(sex)) {
            sexStr = ResourceHelper.getStringOrEmpty(R.string.man);
        } else if ("1".equals(sex)) {
            sexStr = ResourceHelper.getStringOrEmpty(R.string.woman);
        } else {
            sexStr = ResourceHelper.getStringOrEmpty(R.string.not_set);
        }
        mySex.setTextTwo(sexStr);
        myBirthday.setTextTwo(user.getUser_birthday());

        signature = user.getSignature();
        mySignature.setTextTwo(signature);
        mobile = user.getUser_mobile();
        String locationStr = "";
        // Each location key is overwritten only when the user has that location; otherwise a key
        // from an earlier bind stays.
        if (user.getStateLocation() != null) {
            this.stateKey = user.getStateLocation().getKey();
            locationStr += user.getStateLocation().getName();
        }
        if (user.getCityLocation() != null) {
            this.cityKey = user.getCityLocation().getKey();
            locationStr += user.getCityLocation().getName();
        }
    }

    /**
     * Asks only for READ_EXTERNAL_STORAGE. Once it is granted, the method closes the source popup
     * and opens the gallery with request code 5004, which onActivityResult handles. A denial also
     * closes the popup and shows a toast.
     */
    public void requestGalleryPermission() {
        com.mylhyl.acp.Acp.getInstance(this)
                .request(new com.mylhyl.acp.AcpOptions.Builder()
                                .setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                                .build(),
                        new com.mylhyl.acp.AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.logWithTag("", "获取权限成功");
                                dismissSourcePopup();
                                PhotoUtil.openGallery(PlatformMyInfoActivity.this, 5004);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                LogUtils.logWithTag("", "获取权限失败");
                                dismissSourcePopup();
                                ToastUtils.show("请打开拍照权限");
                            }
                        });
    }

    public void requestCameraPermission() {
        // Asks for CAMERA and WRITE_EXTERNAL_STORAGE together. The camera opens with request code
        // 5001, and onActivityResult takes its result from the returned intent or from
        // CameraUtils.photoUri.
        com.mylhyl.acp.Acp.getInstance(this)
                .request(new com.mylhyl.acp.AcpOptions.Builder()
                                .setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .build(),
                        new com.mylhyl.acp.AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.logWithTag("", "获取权限成功");
                                dismissSourcePopup();
                                CameraUtils.openCamera(PlatformMyInfoActivity.this, 5001);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                LogUtils.logWithTag("", "获取权限失败");
                                dismissSourcePopup();
                                ToastUtils.show("请打开拍照权限");
                            }
                        });
    }

    //拍照、相册选图和裁剪的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("====232323========>>>>>>>>>>>>>>");
        // Each request code maps to one source: 5001 camera, 5002 picked image to crop, 5004
        // gallery, and Crop.REQUEST_CROP for the cropped result. Any other code is ignored.
        switch (requestCode) {
            case 5001:
                LogUtils.logWithTag("", "GET_IMAGE_BY_CAMERA====>>>>");
                Uri uri = null;
                // On cancel the image at CameraUtils.photoUri is
                // deleted and nothing is uploaded.
                if (resultCode == RESULT_CANCELED) {
                    PhotoUtil.deleteImage(this, CameraUtils.photoUri);
                    //如果失败删除创建的文件
                    return;
                }
                // The intent's Uri takes precedence, and CameraUtils.photoUri is the fallback when
                // the intent carries none.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    LogUtils.log("uri ---- 1--" + uri);
                }
                if (uri == null && CameraUtils.photoUri != null) {
                    uri = CameraUtils.photoUri;
                    LogUtils.log("uri ---- 2--" + uri);
                }
                // With neither Uri available, nothing is uploaded and no message is shown.
                if (uri != null) {

                    String path = PhotoUtil.getPathFromUri(this, uri);
                    compressAndUpload(path);
                }
                Log.i("GET_IMAGE_BY_CAMERA", "路径:" + PhotoUtil.cropUri);
                break;
            // 5002 starts a square crop into a new PhotoUtil.cropUri. The Crop.REQUEST_CROP branch later
            // reads that same PhotoUtil.cropUri, so it must not be reassigned in between.
            case 5002:
                if (resultCode != RESULT_CANCELED) {
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(this);
                    Crop.of(data.getData(), PhotoUtil.cropUri).asSquare().start(this);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + PhotoUtil.cropUri);
                }
                break;
            // 5004 is the picker code from requestGalleryPermission. The picked image is compressed and uploaded
            // without cropping.
            case 5004:
                LogUtils.logWithTag("", "REQUEST_CODE_OPEN_GALLERY");
                // A null intent skips the upload.
                if (data != null) {

                    LogUtils.log("URI : " + data.getData().getPath());

                    String path = PhotoUtil.getPathFromUri(this, data.getData());
                    compressAndUpload(path);
                }
                break;
            // The uploaded file comes from PhotoUtil.cropUri, not from the result intent.
            case Crop.REQUEST_CROP:
                LogUtils.logWithTag("", "Crop.REQUEST_CROP====>>>>");

                if (data != null) {
                    LogUtils.logWithTag("", "返回URi: " + PhotoUtil.cropUri);

                    File  file = PhotoUtil.uriToFile(PhotoUtil.cropUri, this);
                    uploadAvatarFile(file, "file/upload-avatar");

                    Log.i("REQUEST_CROP", file.getName() + file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + PhotoUtil.cropUri);

                }
                break;
        }
    }

    /**
     * Also restores full window opacity, undoing any dimming done through setWindowAlpha. Does
     * nothing when the popup is absent or already closed.
     */
    public void dismissSourcePopup() {
        if (sourcePopup != null && sourcePopup.isShowing()) {
            sourcePopup.dismiss();
            setWindowAlpha((float) 1);
        }
    }

    //设置屏幕透明度
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        // The modified attributes must be written back, because changing lp alone does not change
        // the window.
        getWindow().setAttributes(lp);
    }

    public void showSourcePopup() {
        List<String> options = new ArrayList<>();
        options.add("相册");
        options.add("拍照");

        // A fresh popup is built each time. The choice is matched by its label text, so the labels
        // added to options and the cases in the switch must stay identical.
        sourcePopup = new SingleChoosePopUpwindow();
        sourcePopup.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int index, String value) {
                switch (value) {
                    case "相册":
                        requestGalleryPermission();
                        break;
                    case "拍照":
                        requestCameraPermission();
                        break;
                }
            }
        });
        sourcePopup.showChoices(getFragmentManager(), options, "请选择");
    }

    private void compressAndUpload(String srcPath) {

        // Compression always writes to the same tmp.jpg path inside the image directory on
        // external storage, and that directory is created first if it is missing.
        String dirPath = SdCardUtils.getSdCardPath() + StoragePaths.PathConstants.IMAGE_DIR;

        File bitmapFile = new File(dirPath);
        if (!bitmapFile.exists()) {
            bitmapFile.mkdirs();
        }

        String newPath = new File(bitmapFile, "tmp.jpg").getPath();
        // 压缩
        ImageCompressor imageCompressor = new ImageCompressor();
        imageCompressor.compress(this, new ImageCompressor.CompressListener() {
            @Override
            public void onCompressSuccess(String outfile) {
                LogUtils.logWithTag("", "压缩成功 :" + outfile);
                String url = "file://" + outfile;
                LogUtils.logWithTag("", "压缩成功url :" + Uri.parse(url));

                File file = PhotoUtil.uriToFile(Uri.parse(url), PlatformMyInfoActivity.this);
                uploadAvatarFile(file, "file/upload-avatar");

                Log.i("REQUEST_CROP", file.getName() + file.getPath());
                Log.i("REQUEST_CROP", "路径:" + url);
            }

            @Override
            public void onCompressFailure(Throwable e, String outfile) {

                // On failure nothing is uploaded, and the toast tells the user the avatar was not
                // sent.
                LogUtils.logWithTag("", "压缩失败");
                LogUtils.logWithTag("tag", "onCompressFailure-->" + outfile);
                e.printStackTrace();
                ToastUtils.show("图片压缩失败，头像未上传");
            }
        }, srcPath, DensityUtils.dp2px(this, 500f), DensityUtils.dp2px(this, 1000f), newPath);
    }

    /**
     * 头像上传
     */
    public void uploadAvatarFile(File file, String url) {
        // The MIME type is only logged. It is looked up from the file name's extension through the
        // platform file-name map.
        String mime = URLConnection.getFileNameMap().getContentTypeFor(file.getPath());
        LogUtils.log(" mime 类型 ： " + mime);
        LogUtils.log(" mime 类型 ： " + MimeUtils.convert(mime));
        LogUtils.log(" mime 类型1 ： " + file.getName());

        // The dialog is dismissed when a check below fails, or in the UI-thread callback after the
        // upload thread returns.
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            LogUtils.logWithTag("", "创建============>>>>>>>>>>>" + uploadDialog + uploadDialog.isShowing());
            uploadDialog.show();
        }

        // The existence and size checks run on the calling thread; only the network upload runs on
        // a new thread.
        try {
            if (!file.exists()) {
                ToastUtils.show("文件不存在，请修改文件路径");
                if (uploadDialog != null) uploadDialog.dismiss();
                return;
            }

            long fileSize = FileSizeUtil.getInstance().getFileSize(file);
            Log.i("", "fileSize:" + fileSize);
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. For example, a 2.5 MB file
            // (2,621,440 bytes) is rejected, and the source popup is closed along with the dialog.
            if (fileSize > 2 * 1024 * 1024) {
                ToastUtils.show("文件过大，请重新选择");
                if (uploadDialog != null) uploadDialog.dismiss();
                sourcePopup.dismiss();
                return;
            }
            // The request is signed: access_token and a timestamp go into params, SignUtils.sign
            // computes a signature over them, and the signature is added as token afterwards, so
            // it is not part of its own input.
            final String accessToken = SpUtils.getString("platform_access_token");
            final Map<String, String> params = new HashMap<>();
            params.put("access_token", accessToken);
            params.put("posttime", SignUtils.timestamp());
            final String sign = SignUtils.sign(params, "");

            params.put("token", sign);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The target is the API base URL plus the version path plus the given relative
                    // url, for example file/upload-avatar. The file is sent as the form part
                    // UploadForm[attachmentFile].
                    String result = UploadUtils.uploadFile(file, ApiClient.baseUrl + AppConfig.apiV0Path + url,
                            params, "UploadForm[attachmentFile]");
                    LogUtils.logWithTag("", "result : " + result);

                    Log.e("", "77777777777777777");
                    Gson gson = new Gson();

                    // Gson returns null for a null or empty result, and a body that is not JSON is
                    // taken as null too. A null bean matches neither branch below and only closes
                    // the dialog.
                    UploadAvatarBean parsed = null;
                    try {
                        parsed = gson.fromJson(result, UploadAvatarBean.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    final UploadAvatarBean bean = parsed;
                    //更新UI要在主线程中更新，这里是子线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The dialog is closed first, whatever the upload's outcome.
                            if (uploadDialog != null && uploadDialog.isShowing()) {
                                LogUtils.logWithTag("", "dismiss====onError========>>>>>>>>>>>" + uploadDialog + uploadDialog.isShowing());
                                uploadDialog.dismiss();
                            }
                            LogUtils.log("====================8888888888888888" + String.valueOf(bean));
                            // Only code 200 replaces avatarId and the displayed image. The profile
                            // itself changes only when updateUserInfo later sends the new id.
                            if (bean != null && bean.getCode() == 200) {
                                LogUtils.log("====================77777777777" + bean.getCode());

                                avatarId = bean.getData().getId();

                                ImageLoader.getInstance().load(ImageLoader.buildRequest(logo, bean.getData().getPath(),
                                        R.drawable.platform_avatar_default));
                            } else if (bean != null) {
                                // Shows the error text of the first message returned by the
                                // server.
                                ToastUtils.show(bean.getMsg().get(0).getError());
                                LogUtils.log("====================666666666" + bean.getMsg().toString());
                                LogUtils.log("====================666666666" + bean.getMsg().get(0).getSuccess());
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key, the event is consumed on key down and routed through handleBackPress,
        // so the default back handling never closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // With unsaved changes, a dialog is shown and listeners are attached to its shared buttons
        // after it opens. The primary button saves, which closes the page only if the server
        // answers "200". searchButton closes the page without saving. Without changes, the page
        // closes at once.
        if (saveEnabled) {
            PromptDialogs.showThreeOptionDialog(PlatformMyInfoActivity.this, "是否保存", ResourceHelper.getStringOrEmpty(R.string.save), ResourceHelper.getStringOrEmpty(R.string.cancel));
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                    updateUserInfo();
                }
            });
            PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                    closeActivity();
                }
            });
        } else {
            closeActivity();
        }
    }

}
