/*
 * Runs a feedback form screen. The user picks a feedback type from a popup fed by an options list,
 * attaches up to three photos, enters text and submits. The options list arrives either as a
 * sticky EventBus event or, when that event carries null, from a network request. Each photo comes
 * from the gallery, is compressed, size-checked and uploaded on a background thread. The server
 * path it returns is added to photoPaths, and refreshPhotos mirrors that list into three photo
 * slots. On submit the type key, the text, the active user's name, email and phone, and those
 * paths are posted together.
 */
package com.welnolor.platform.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.Feedbackbean;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.UploadAvatarBean;
import com.welnolor.platform.model.User;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.FileSizeUtil;
import com.welnolor.platform.utils.ImageCompressor;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SdCardUtils;
import com.welnolor.platform.utils.PhotoUtil;
import com.welnolor.platform.utils.CameraUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.StoragePaths;
import com.welnolor.platform.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The activity is itself the click listener for save, the photo slots and the delete buttons;
 * refreshPhotos decides which slots send clicks to onClick.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.feedback_back)
    ImageText feedbackBack;
    @BindView(R.id.feedback_type)
    TextTextImage feedbackType;
    @BindView(R.id.create_client_name)
    TextTextImage createClientName;
    /**
     * Each of the three slots has an image view, a delete icon and a RelativeLayout container;
     * refreshPhotos switches all three together.
     */
    @BindView(R.id.feedback_photo_one)
    ImageView feedbackPhotoOne;
    @BindView(R.id.feedback_photo_delete_one)
    ImageView feedbackPhotoDeleteOne;
    @BindView(R.id.feedback_photo_rl_one)
    RelativeLayout feedbackPhotoRlOne;
    @BindView(R.id.feedback_photo_two)
    ImageView feedbackPhotoTwo;
    @BindView(R.id.feedback_photo_delete_two)
    ImageView feedbackPhotoDeleteTwo;
    @BindView(R.id.feedback_photo_rl_two)
    RelativeLayout feedbackPhotoRlTwo;
    @BindView(R.id.feedback_photo_third)
    ImageView feedbackPhotoThird;
    @BindView(R.id.feedback_photo_delete_third)
    ImageView feedbackPhotoDeleteThird;
    @BindView(R.id.feedback_photo_rl_third)
    RelativeLayout feedbackPhotoRlThird;

    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_save)
    TextView feedbackSave;
    /**
     * Made once in initViews and reused every time the type row is tapped.
     */
    private SingleChooseForOpetionPopUpwindow optionPopUpwindow;

    /**
     * Replaced as a whole by requestOptions or getFeedBackOption; getOptionValues searches it by
     * key.
     */
    private List<OptionsBean> options = new ArrayList<OptionsBean>();
    /**
     * Stays empty until a type is chosen. It is sent as-is on submit and passed to the popup so it
     * can show the current choice.
     */
    private String selectedTypeKey="";

    /**
     * Dismissed by dismissPopup, onDestroy and the oversize branch of uploadFile; dismissPopup
     * also restores the window alpha to 1.
     */
    SingleChoosePopUpwindow choosePopUpwindow;

    /**
     * Holds server paths of uploaded photos in slot order; uploadFile adds only while the list has
     * fewer than three, and refreshPhotos handles sizes 0 to 3.
     */
    private List<String> photoPaths = new ArrayList<>();
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feedback);
        feedbackBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // The null check keeps the popup from being rebuilt if initViews runs again.
        if (optionPopUpwindow == null) {
            optionPopUpwindow = new SingleChooseForOpetionPopUpwindow(this);
        }
        feedbackType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set again on every tap; a selection stores the key and shows the
                // option name in the row's second text.
                optionPopUpwindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String optionName) {
                        selectedTypeKey=key;
                        feedbackType.setTextTwo(optionName);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // options can be replaced by a null list from a response or an event; in that case
                // a network-error toast shows instead of the popup.
                if (options == null) {
                    ToastUtils.show(ResourceHelper.getStringOrEmpty(R.string.network_error_late));
                    return;
                }
                // Shows the values of the first option whose key contains "filterStatus", or an
                // empty list if none matches.
                optionPopUpwindow.setOptions(getOptionValues("filterStatus"));
                optionPopUpwindow.show(selectedTypeKey, feedbackType);
            }
        });
        // These no-op listeners are replaced when refreshPhotos runs at the end of this method.
        feedbackPhotoOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        feedbackPhotoTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        feedbackSave.setOnClickListener(this);
        // photoPaths is empty at this point, so the screen starts with only slot one showing the
        // add-photo icon.
        refreshPhotos();
    }

    @Override
    protected void initData() {
        // A sticky registration means a Feedbackbean posted before this screen opened still
        // reaches getFeedBackOption.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * 根据photo数量刷新显示
     */
    private void refreshPhotos() {

        for (String photoPathOne : photoPaths) {
            LogUtils.log("", "设置photo : " + photoPathOne);
        }

        // For n photos, the first n slots show images with delete icons and slot n+1 shows the add
        // icon as the only pickable slot. For example, size 2 gives two images and an add button
        // in slot three. There is no default case, so a size above 3 would leave the views
        // unchanged.
        switch (photoPaths.size()) {
            case 0:
                showNoPhotos();
                break;
            case 1:
                showOnePhoto();
                break;
            case 2:
                showTwoPhotos();
                break;
            case 3:
                showThreePhotos();
                break;
        }
    }

    /**
     * 1图片都不显示
     */
    private void showNoPhotos() {
        feedbackPhotoOne.setVisibility(View.VISIBLE);
        feedbackPhotoOne.setImageResource(R.drawable.feedback_add_photo);
        feedbackPhotoDeleteOne.setVisibility(View.GONE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);
        feedbackPhotoTwo.setVisibility(View.GONE);
        feedbackPhotoDeleteTwo.setVisibility(View.GONE);
        feedbackPhotoRlTwo.setVisibility(View.GONE);
        feedbackPhotoThird.setVisibility(View.GONE);
        feedbackPhotoDeleteThird.setVisibility(View.GONE);
        feedbackPhotoRlThird.setVisibility(View.GONE);

        feedbackPhotoOne.setOnClickListener(this);
        feedbackPhotoDeleteOne.setOnClickListener(null);
        feedbackPhotoTwo.setOnClickListener(null);
        feedbackPhotoDeleteTwo.setOnClickListener(null);
        feedbackPhotoThird.setOnClickListener(null);
        feedbackPhotoDeleteThird.setOnClickListener(null);
    }
    /**
     * 2 显示一个图片
     */
    private void showOnePhoto() {
        // An empty path skips the load, leaving whatever drawable the slot had before.
        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(feedbackPhotoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo,
                            R.drawable.upload_photo_error));
        }
        feedbackPhotoDeleteOne.setVisibility(View.VISIBLE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);
        feedbackPhotoTwo.setVisibility(View.VISIBLE);
        feedbackPhotoTwo.setImageResource(R.drawable.feedback_add_photo);
        feedbackPhotoDeleteTwo.setVisibility(View.GONE);
        feedbackPhotoRlTwo.setVisibility(View.VISIBLE);
        feedbackPhotoThird.setVisibility(View.GONE);
        feedbackPhotoDeleteThird.setVisibility(View.GONE);
        feedbackPhotoRlThird.setVisibility(View.GONE);
        // Image slots are not clickable; only the next empty slot and the delete icons of filled
        // slots route to onClick.
        feedbackPhotoOne.setOnClickListener(null);
        feedbackPhotoDeleteOne.setOnClickListener(this);
        feedbackPhotoTwo.setOnClickListener(this);
        feedbackPhotoDeleteTwo.setOnClickListener(null);
        feedbackPhotoThird.setOnClickListener(null);
        feedbackPhotoDeleteThird.setOnClickListener(null);
    }
    /**
     * 3显示两个图片
     */
    private void showTwoPhotos() {
        feedbackPhotoOne.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(feedbackPhotoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo,
                            R.drawable.upload_photo_error));
        }
        feedbackPhotoDeleteOne.setVisibility(View.VISIBLE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);
        feedbackPhotoTwo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoPaths.get(1))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(feedbackPhotoTwo, photoPaths.get(1), R.drawable.place_holder_upload_photo,
                            R.drawable.upload_photo_error));
        }
        feedbackPhotoDeleteTwo.setVisibility(View.VISIBLE);
        feedbackPhotoRlTwo.setVisibility(View.VISIBLE);
        feedbackPhotoThird.setVisibility(View.VISIBLE);

        // The third slot becomes the add button, now that slots one and two hold photos.
        feedbackPhotoThird.setImageResource(R.drawable.feedback_add_photo);
        feedbackPhotoDeleteThird.setVisibility(View.GONE);
        feedbackPhotoRlThird.setVisibility(View.VISIBLE);

        feedbackPhotoOne.setOnClickListener(null);
        feedbackPhotoDeleteOne.setOnClickListener(this);
        feedbackPhotoTwo.setOnClickListener(null);
        feedbackPhotoDeleteTwo.setOnClickListener(this);
        feedbackPhotoThird.setOnClickListener(this);
        feedbackPhotoDeleteThird.setOnClickListener(null);
    }
    /**
     * 4显示三个图片
     */
    private void showThreePhotos() {
        feedbackPhotoOne.setVisibility(View.VISIBLE);
        feedbackPhotoDeleteOne.setVisibility(View.VISIBLE);
        feedbackPhotoRlOne.setVisibility(View.VISIBLE);
        feedbackPhotoTwo.setVisibility(View.VISIBLE);
        feedbackPhotoDeleteTwo.setVisibility(View.VISIBLE);
        feedbackPhotoRlTwo.setVisibility(View.VISIBLE);
        feedbackPhotoThird.setVisibility(View.VISIBLE);
        feedbackPhotoDeleteThird.setVisibility(View.VISIBLE);
        feedbackPhotoRlThird.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(feedbackPhotoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo,
                            R.drawable.upload_photo_error));
        }
        if (!TextUtils.isEmpty(photoPaths.get(1))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(feedbackPhotoTwo, photoPaths.get(1), R.drawable.place_holder_upload_photo,
                            R.drawable.upload_photo_error));
        }
        if (!TextUtils.isEmpty(photoPaths.get(2))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(feedbackPhotoThird, photoPaths.get(2), R.drawable.place_holder_upload_photo,
                            R.drawable.upload_photo_error));
        }
        // With three photos there is no add slot, so only the delete icons respond.
        feedbackPhotoOne.setOnClickListener(null);
        feedbackPhotoDeleteOne.setOnClickListener(this);
        feedbackPhotoTwo.setOnClickListener(null);
        feedbackPhotoDeleteTwo.setOnClickListener(this);
        feedbackPhotoThird.setOnClickListener(null);
        feedbackPhotoDeleteThird.setOnClickListener(this);
    }

    /**
     * 获取反馈类型选项
     */
    private void requestOptions() {
        // The raw Object is cast to PackResponse<Feedbackbean>; because of type erasure, the
        // element type is not checked at runtime. The code is compared as the string "200". On
        // success options is replaced with the returned list; any other code is only logged and
        // leaves options unchanged.
        subscribe(ApiClient.getInstance().getFeedbackOptions(),
                new LoadingSubscriber(FeedbackActivity.this) {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((PackResponse<Feedbackbean>) response);
                    }

                    public void handleResponse(PackResponse<Feedbackbean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.log("", "forgotPassword 请求成功" + response.getMsg());
                                options = response.getData().getOptions();

                                break;
                            default:
                                LogUtils.log("", "forgotPassword 请求失败" + response.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.log("", "forgotPassword 请求失败");
                    }
                });
    }

    /**
     * 反馈
     */
    private void submitFeedback() {
        // Needs an active user, since its name, email and phone go into the request.
        User user = UserSession.UserManager.getActiveUser();
        String formName = user.getName();
        String formEmail = user.getEmail();
       String telePhone = user.getTelephone();

        // Keys carry the photo index. For two photos the map is FeedbackAttachments[files][0] and
        // [1], mapped to the upload paths; with no photos the map is empty.
        Map maps = new HashMap<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            maps.put("FeedbackAttachments[files][" + i + "]", photoPaths.get(i));
        }
        // The content text is read at submit time, and selectedTypeKey may still be empty if no
        // type was chosen.
        subscribe(ApiClient.getInstance().postFeedback(selectedTypeKey, feedbackContent.getText().toString()
                , formName
                , formEmail, telePhone, maps), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<String>) response);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "forgotPassword 请求成功" + response.getMsg());
                        // On "200" the first message's success text is toasted and the screen
                        // closes; other codes do nothing.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "forgotPassword 请求失败");
            }
        });
    }


    /**
     * Dismisses only a popup that is showing, and undoes any dimming by setting alpha back to
     * fully opaque.
     */
    public void dismissPopup() {
        if (choosePopUpwindow != null && choosePopUpwindow.isShowing()) {
            choosePopUpwindow.dismiss();
            setWindowAlpha(1f);
        }
    }


    /**
     * 设置背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // alpha applies to the whole window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;//背景透明度
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 从手机中调用图片
     */
    public void pickPhoto() {
        // Camera and storage read permissions are asked for together. When granted, the gallery
        // opens with request code 5004, which onActivityResult handles; when denied, a toast asks
        // for the permission. Both paths dismiss the popup first.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {

                LogUtils.log("", "获取权限成功");
                dismissPopup();
                PhotoUtil.openGallery(FeedbackActivity.this, 5004);
            }

            @Override
            public void onDenied(List<String> perms) {
                LogUtils.log("", "获取权限失败");
                dismissPopup();
                ToastUtils.show("请打开拍照权限");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 crops the camera photo square up to 1300 px, or deletes it if cancelled. 5002 crops
        // a picked image up to 300 px. 5004 compresses and uploads the picked gallery image.
        // REQUEST_CROP uploads the cropped file.
        switch (requestCode) {
            case 5001://拍照获取图片
                LogUtils.log("", "GET_IMAGE_BY_CAMERA====>>>>");
                if (resultCode == Activity.RESULT_CANCELED) {
                    PhotoUtil.deleteImage(this, CameraUtils.photoUri);
                    return;
                }
                // The crop target is kept in PhotoUtil's shared field so the REQUEST_CROP branch
                // can find the file later; it must be set before the crop starts.
                PhotoUtil.cropUri = PhotoUtil.createCropUri(this);
                Crop.of(CameraUtils.photoUri, PhotoUtil.cropUri).withAspect(1, 1).withMaxSize(1300, 1300).asSquare().start(this);
                Log.i("GET_IMAGE_BY_CAMERA", "路径:" + PhotoUtil.cropUri);
                break;
            case 5002: //从手机中选取图片后裁剪
                if (resultCode != Activity.RESULT_CANCELED) {
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(this);
                    Crop.of(data.getData(), PhotoUtil.cropUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + PhotoUtil.cropUri);
                }
                break;
            case 5004: //调用系统相册  读图片
                LogUtils.log("", "REQUEST_CODE_OPEN_GALLERY");
                // A cancelled gallery pick returns null data, so nothing is uploaded.
                if (data != null) {
                    String realPathFromUri = PhotoUtil.getPathFromUri(this, data.getData());
                    compressAndUpload(realPathFromUri);
                }
                break;
            case Crop.REQUEST_CROP: //截图
                LogUtils.log("", "Crop.REQUEST_CROP====>>>>");
                if (data != null) {
                    LogUtils.log("", "返回URi: " + PhotoUtil.cropUri);
                    // The file is read from PhotoUtil.cropUri, not from data, so it relies on the
                    // URI stored when the crop started.
                    File file = PhotoUtil.uriToFile(PhotoUtil.cropUri, this);
                    uploadFile(file, "file/upload-avatar");
                    Log.i("REQUEST_CROP", file.getName() + file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + PhotoUtil.cropUri);
                }
                break;
        }
    }

    /**
     * 对图片压缩后上传
     */
    private void compressAndUpload(String filePath) {
        // Every call writes its output to the same tmp.jpg in the image folder under the SD card
        // path; the folder is created first if missing.
        String dirPath = SdCardUtils.getSdCardPath() + StoragePaths.PathConstants.IMAGE_DIR;
        File lubanDir = new File(dirPath);
        if (!lubanDir.exists()) {
            lubanDir.mkdirs();
        }
        String tmpPath = new File(lubanDir, "tmp.jpg").getPath();
        ImageCompressor compressor = new ImageCompressor();

        // The arguments are the source path, 200dp and 100dp converted to pixels for this screen's
        // density, and the output path.
        compressor.compress(this, new ImageCompressor.CompressListener() {
            @Override
            public void onCompressSuccess(String saveTo) {
                LogUtils.log("", "压缩成功 :" + saveTo);
                Uri imagePath = Uri.parse("file://" + saveTo);
                LogUtils.log("", "压缩成功url :" + imagePath);
                File file = PhotoUtil.uriToFile(imagePath, FeedbackActivity.this);
                uploadFile(file, "file/upload-avatar");
                Log.i("REQUEST_CROP", file.getName() + file.getPath());
                Log.i("REQUEST_CROP", "路径:" + imagePath);
            }

            @Override
            public void onCompressFailure(Throwable error, String savefilePath) {
                LogUtils.log("", "压缩失败");
                LogUtils.log("tag", "onCompressFailure-->" + savefilePath);
                error.printStackTrace();
                ToastUtils.show("图片压缩失败，图片未上传");
            }
        }, filePath, DensityUtils.dp2px(this, 200), DensityUtils.dp2px(this, 100), tmpPath);
    }

    /**
     * The action argument is only used to build the signed parameters. The upload always goes to
     * file/upload-feedback-photo.
     */
    public void uploadFile(final File file, final String action) {
        try {

            // A missing file gets a toast and stops before any signing or network work.
            if (!file.exists()) {
                ToastUtils.show("文件不存在，请修改文件路径");

                return;
            }
            //上传的文件不能超过2M
            long fileSize = FileSizeUtil.getInstance().getFileSize(file);
            Log.i("", "fileSize:" + fileSize);
            // The limit is 2 × 1024 × 1024 = 2,097,152 bytes, so a 2,500,000-byte file is refused.
            if (fileSize > 2 * 1024 * 1024) {
                ToastUtils.show("文件过大，请重新选择");
                choosePopUpwindow.dismiss();
                return;
            }
            // posttime is added before signing, so it is covered by the token; the token itself is
            // added afterwards and is not part of what was signed.
            final Map<String, String> params = HttpConstant.generateSignParams(action,
                    UserSession.UserManager.getActiveUser().getAccess_token());
            params.put("posttime", SignUtils.timestamp());
            String token = SignUtils.sign(params, "");
            params.put("token", token);

            // The blocking upload runs on its own thread; the list change and view refresh go back
            // to the UI thread through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uploadBuffer = FileUploader.upload(file, ApiConfig.BASE_URL + AppConstants.API_PATH + "file/upload-feedback-photo", params, "UploadForm[attachmentFile]");
                    LogUtils.log("", "result : " + uploadBuffer);
                    Log.e("", "77777777777777777");
                    Gson gson = new Gson();
                    UploadAvatarBean parsed = null;
                    // A null or unparseable body leaves bean null, and the method then returns
                    // without changing any photo.
                    try {
                        parsed = gson.fromJson(uploadBuffer, UploadAvatarBean.class);
                    } catch (JsonParseException e) {
                        LogUtils.log("", "parse failed : " + e.getMessage());
                    }
                    final UploadAvatarBean bean = parsed;
                    if (bean == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("====================77777777777" + bean.getCode());
                            // The size check runs on the UI thread, so uploads finishing close
                            // together each see the current count and the list never exceeds
                            // three.
                            if (bean.getCode() == 200 && photoPaths.size() < 3) {
                                LogUtils.log("====================8888888888888888");
                                photoPaths.add(bean.getData().getPath());
                                LogUtils.log("====================8888888888888888" + photoPaths.size());
                                refreshPhotos();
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
        // Dismisses a showing popup without restoring window alpha, since the window is going
        // away.
        if (choosePopUpwindow != null && choosePopUpwindow.isShowing()) {
            choosePopUpwindow.dismiss();
        }
    }

    /**
     * options must not be null, because size is called on it here; the caller checks for null
     * first. The match is by substring, so the first key containing the given text wins.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean option : options
                ) {
            if (option.getKey().contains(key)) {
                return option.getValue();

            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_save:
                submitFeedback();
                break;
            // All three slot cases call pickPhoto, but only the slot currently showing the add
            // icon has this listener.
            case R.id.feedback_photo_one:
                pickPhoto();
                break;
            case R.id.feedback_photo_two:
                pickPhoto();
                break;
            case R.id.feedback_photo_third:
                pickPhoto();
                break;
            // Removing an entry shifts later photos left. For example, [a, b, c] after deleting
            // slot two becomes [a, c] and shows two photos with an add slot.
            case R.id.feedback_photo_delete_one:
                if (photoPaths.size() > 0) {
                    photoPaths.remove(0);
                    refreshPhotos();
                }
                break;
            case R.id.feedback_photo_delete_two:
                if (photoPaths.size() > 1) {
                    photoPaths.remove(1);
                    refreshPhotos();
                }
                break;
            case R.id.feedback_photo_delete_third:
                if (photoPaths.size() > 2) {
                    photoPaths.remove(2);
                    refreshPhotos();
                }
                break;
        }
    }

    /**
     * A null bean triggers a network request for the options; otherwise the event's options
     * replace the current list.
     */
    @Subscriber
    public void getFeedBackOption(Feedbackbean bean) {
        LogUtils.log("", "收到请求   == null");
        if (bean == null) {
            LogUtils.log("", "收到请求   == null");
            requestOptions();
        } else {
            LogUtils.log("", "收到请求   != null");
            options = bean.getOptions();
        }
    }
}
