/*
 * Shows up to three photo slots that the user fills from the gallery or the camera, uploads each
 * image and keeps the server's path and id for it. A tap on a slot either opens a gallery/camera
 * chooser or previews the photos. The chooser asks for permissions and starts an activity, and the
 * host activity must pass that activity's result to onActivityResult. That result goes through
 * compressAndUpload into uploadFile, which posts the file on a worker thread. On a 200 reply it
 * appends to the parallel photoPaths and photoIds lists on the UI thread. Every add or delete then
 * calls refreshViews, which redraws the slots from the list size, and tells the listener the
 * current ids.
 */
package com.welnolor.platform.ui.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.HttpConstant;
import com.welnolor.platform.model.UploadAvatarBean;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.CameraUtils;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.FileSizeUtil;
import com.welnolor.platform.utils.ImageCompressor;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SdCardUtils;
import com.welnolor.platform.utils.PhotoUtil;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.StoragePaths;
import com.welnolor.platform.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadPhotoView extends RelativeLayout implements View.OnClickListener {
    /**
     * Each slot has an image, a delete button and a wrapper layout. Slot n shows photo n, and in
     * edit mode the first free slot shows the add placeholder.
     */
    ImageView photoOne;
    ImageView deleteOne;
    RelativeLayout photoOneLayout;
    ImageView photoTwo;
    ImageView deleteTwo;
    RelativeLayout photoTwoLayout;
    ImageView photoThree;
    ImageView deleteThree;
    RelativeLayout photoThreeLayout;
    RelativeLayout teiLayout;
    /**
     * Rebuilt by every showChooseDialog call; hidePopup and the oversize path of uploadFile
     * dismiss it.
     */
    SingleChoosePopUpwindow choosePopup;
    /**
     * photoPaths and photoIds are parallel: index i holds the image URL and the server id of the
     * same photo, and every add and remove touches both at the same index. refreshViews draws only
     * sizes 0 to 3.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> photoIds = new ArrayList<>();
    private Context context;
    private Activity activity;
    private ViewListeners.UploadPhotoListener photoChangeListener;
    /**
     * When false, no add placeholder or delete buttons are drawn, so the slots can only be viewed
     * and previewed.
     */
    private Boolean enabled;
    private LoadingDialog progressDialog;

    /**
     * Only the two-argument constructor, which Android uses when inflating the view from XML,
     * calls initView. This one and the three-argument one only keep the context, so the slots stay
     * unbound.
     */
    public UploadPhotoView(Context context) {
        super(context);
        this.context = context;
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView(Context context, AttributeSet attrs) {

        // The context must be an Activity, since permission requests, activity starts, the window
        // alpha and runOnUiThread all go through it; any other context fails this cast.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.cl_upload_photo, this, true);
        photoOne = (ImageView) findViewById(R.id.feedback_photo_one);
        deleteOne = (ImageView) findViewById(R.id.feedback_photo_delete_one);
        photoOneLayout = (RelativeLayout) findViewById(R.id.feedback_photo_rl_one);

        photoTwo = (ImageView) findViewById(R.id.feedback_photo_two);
        deleteTwo = (ImageView) findViewById(R.id.feedback_photo_delete_two);
        photoTwoLayout = (RelativeLayout) findViewById(R.id.feedback_photo_rl_two);

        photoThree = (ImageView) findViewById(R.id.feedback_photo_third);
        deleteThree = (ImageView) findViewById(R.id.feedback_photo_delete_third);
        photoThreeLayout = (RelativeLayout) findViewById(R.id.feedback_photo_rl_third);

        teiLayout = (RelativeLayout) findViewById(R.id.rl_tei_layout);
        photoOne.setOnClickListener(this);
        deleteOne.setOnClickListener(this);
        photoTwo.setOnClickListener(this);
        deleteTwo.setOnClickListener(this);
        photoThree.setOnClickListener(this);
        deleteThree.setOnClickListener(this);


        // The enabled flag defaults to true.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UploadPhotoView);
        enabled = array.getBoolean(R.styleable.UploadPhotoView_enabled, true);
        // The background of the whole block comes from bgColor, falling back to the app's
        // background colour.
        int color = array.getColor(R.styleable.UploadPhotoView_bgColor, ResourceHelper.getColorValue(R.color.background));
        array.recycle();
        teiLayout.setBackgroundColor(color);
        // Built once here and reused by every upload; uploadFile shows and dismisses it.
        if (progressDialog == null)
            progressDialog = new LoadingDialog(activity);
        // Draws the state for the current lists, which at this point is the empty state with just
        // the add slot when enabled.
        refreshViews();

    }

    /**
     * urls and ids must line up by index and have the same length, since a delete removes the same
     * index from each. More than three entries match no case in refreshViews and leave the slots
     * as they were.
     */
    public void setPhotos(List<String> urls, List<String> ids) {
        this.photoPaths.clear();
        this.photoPaths.addAll(urls);
        this.photoIds.clear();
        this.photoIds.addAll(ids);
        refreshViews();
    }

    /**
     * 刷新UI
     */
    private void refreshViews() {
        LogUtils.log("设置图片 : " + photoPaths.size());
        for (String s : photoPaths) {
            LogUtils.log("设置图片 : " + s);
        }
        // The list size alone picks the layout. For example, two paths show photos in slots one
        // and two, plus the add placeholder in slot three when enabled. Any size above three falls
        // through with no change.
        switch (photoPaths.size()) {
            case 0:
                showEmptyState();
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
     * With no photos, only slot one may show, and only as the add placeholder in edit mode.
     */
    private void showEmptyState() {
        if (enabled) {
            photoOne.setVisibility(VISIBLE);
            photoOne.setImageResource(R.drawable.feedback_add_photo);
            photoOneLayout.setVisibility(VISIBLE);
        } else {
            photoOne.setVisibility(GONE);
            photoOneLayout.setVisibility(GONE);
        }

        deleteOne.setVisibility(GONE);
        photoTwo.setVisibility(GONE);
        deleteTwo.setVisibility(GONE);
        photoTwoLayout.setVisibility(GONE);
        photoThree.setVisibility(GONE);
        deleteThree.setVisibility(GONE);
        photoThreeLayout.setVisibility(GONE);
    }

    private void showOnePhoto() {
        // An empty path skips the image load, so the slot keeps whatever drawable it showed
        // before.
        if (!TextUtils.isEmpty(photoPaths.get(0))) {

            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }

        photoOne.setVisibility(VISIBLE);
        photoOneLayout.setVisibility(VISIBLE);
        // Setting the placeholder resource on the next slot is what makes openPhotoOrChooser treat
        // a tap on it as an add.
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            photoTwo.setVisibility(VISIBLE);
            photoTwo.setImageResource(R.drawable.feedback_add_photo);
            photoTwoLayout.setVisibility(VISIBLE);
        } else {
            deleteOne.setVisibility(GONE);
            photoTwo.setVisibility(GONE);
            photoTwoLayout.setVisibility(GONE);
        }

        deleteTwo.setVisibility(GONE);
        photoThree.setVisibility(GONE);
        deleteThree.setVisibility(GONE);
        photoThreeLayout.setVisibility(GONE);
    }

    private void showTwoPhotos() {
        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }
        photoOne.setVisibility(VISIBLE);
        photoTwo.setVisibility(VISIBLE);
        photoOneLayout.setVisibility(VISIBLE);
        photoTwoLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(photoPaths.get(1))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoTwo, photoPaths.get(1), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            deleteTwo.setVisibility(VISIBLE);
            photoThree.setVisibility(VISIBLE);
            photoThreeLayout.setVisibility(VISIBLE);
            photoThree.setImageResource(R.drawable.feedback_add_photo);
        } else {
            deleteOne.setVisibility(GONE);
            deleteTwo.setVisibility(GONE);
            photoThree.setVisibility(GONE);
            photoThreeLayout.setVisibility(GONE);

        }
        deleteThree.setVisibility(GONE);
    }

    /**
     * With three photos no add slot is drawn, which is how the UI caps the count at three.
     */
    private void showThreePhotos() {
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            deleteTwo.setVisibility(VISIBLE);
            deleteThree.setVisibility(VISIBLE);
        } else {
            deleteOne.setVisibility(GONE);
            deleteTwo.setVisibility(GONE);
            deleteThree.setVisibility(GONE);
        }
        photoOne.setVisibility(VISIBLE);
        photoOneLayout.setVisibility(VISIBLE);
        photoTwo.setVisibility(VISIBLE);
        photoTwoLayout.setVisibility(VISIBLE);
        photoThree.setVisibility(VISIBLE);
        photoThreeLayout.setVisibility(VISIBLE);
        LogUtils.log("设置图片 3 " + photoPaths.get(0));
        if (!TextUtils.isEmpty(photoPaths.get(0))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoOne, photoPaths.get(0), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }

        if (!TextUtils.isEmpty(photoPaths.get(1))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoTwo, photoPaths.get(1), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }
        if (!TextUtils.isEmpty(photoPaths.get(2))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoThree, photoPaths.get(2), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }
    }

    /**
     * Only stores the flag. The slots are redrawn with it at the next refreshViews, which runs on
     * setPhotos, a delete or a finished upload.
     */
    public void setEnable(boolean b) {
        enabled = b;
    }

    @Override
    public void onClick(View view) {
        LogUtils.log("点击View : " + view);
        // A tap on a photo goes to openPhotoOrChooser with the slot index; a tap on a delete
        // button removes that index from both lists.
        switch (view.getId()) {
            case R.id.feedback_photo_one:
                openPhotoOrChooser(photoOne, 0);
                break;
            case R.id.feedback_photo_two:
                openPhotoOrChooser(photoTwo, 1);
                break;
            case R.id.feedback_photo_third:
                openPhotoOrChooser(photoThree, 2);
                break;
            case R.id.feedback_photo_delete_one:
                // The size guard ignores a delete for a slot without a photo. Later photos shift
                // down one index, so deleting slot one of three moves photos two and three into
                // slots one and two.
                if (photoPaths.size() > 0) {
                    photoPaths.remove(0);
                    photoIds.remove(0);
                    // The listener receives the live photoIds list, not a copy, so it also sees
                    // later changes.
                    if (photoChangeListener != null) photoChangeListener.onPhotosChanged(photoIds);
                    refreshViews();
                }
                break;
            case R.id.feedback_photo_delete_two:
                if (photoPaths.size() > 1) {
                    photoPaths.remove(1);
                    photoIds.remove(1);
                    if (photoChangeListener != null) photoChangeListener.onPhotosChanged(photoIds);
                    refreshViews();
                }
                break;
            case R.id.feedback_photo_delete_third:
                if (photoPaths.size() > 2) {
                    photoPaths.remove(2);
                    photoIds.remove(2);
                    if (photoChangeListener != null) photoChangeListener.onPhotosChanged(photoIds);
                    refreshViews();
                }
                break;
        }
    }


    private void openPhotoOrChooser(ImageView photo, int index) {
        // A slot still showing the "add" placeholder opens the chooser, otherwise the photo is previewed
        Drawable.ConstantState constantState = photo.getDrawable().getCurrent().getConstantState();
        // Drawables loaded from the same resource share one ConstantState. Equal states therefore
        // mean the slot still shows the placeholder set by the show methods.
        Drawable.ConstantState state = getResources().getDrawable(R.drawable.feedback_add_photo).getConstantState();
        if (constantState == state) {
            showChooseDialog();
        } else {
            // The tapped index goes to the preview as is unless the list holds fewer entries than
            // it, in which case 1 is used. For example, index 2 with three photos opens the
            // preview at the third photo.
            int i = (photoPaths.size() < index) ? 1 : index;
            ShowBigPictureActivity.start(activity, photoPaths, i);
        }
    }

    /**
     * The popup is closed whether the read permission is granted or denied. Only a grant opens the
     * gallery, with request code 5004, which onActivityResult handles.
     */
    public void pickFromGallery() {
        Acp acp = Acp.getInstance(context);
        acp.request
                (new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.logWithTag("", "获取权限成功");
                                hidePopup();
                                PhotoUtil.openGallery(activity, 5004);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                LogUtils.logWithTag("", "获取权限失败");
                                hidePopup();
                                ToastUtils.show("请打开拍照权限");
                            }
                        });

    }

    /**
     * Needs both the camera and the storage write permission. A grant opens the camera with
     * request code 5001, whose result lands in the 5001 branch of onActivityResult.
     */
    public void takePhoto() {
        Acp acp = Acp.getInstance(context);
        acp.request
                (new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                LogUtils.logWithTag("", "获取权限成功");
                                hidePopup();
                                CameraUtils.openCamera(activity, 5001);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                LogUtils.logWithTag("", "获取权限失败");
                                hidePopup();
                                ToastUtils.show("请打开拍照权限");
                            }
                        });
    }

    /**
     * A View gets no activity results of its own, so the host activity must forward them here.
     * Codes 5001 and 5004 match takePhoto and pickFromGallery; 5002 and Crop.REQUEST_CROP form a
     * square-crop flow that uploads the cropped file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5001:
                LogUtils.logWithTag("", "GET_IMAGE_BY_CAMERA====>>>>");
                if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel, the image at the shared camera URI is deleted through PhotoUtil
                    // and nothing is uploaded.
                    PhotoUtil.deleteImage(context, CameraUtils.photoUri);
                } else {
                    Uri uri = null;
                    if (data != null) {
                        if (data.getData() != null) {
                            uri = data.getData();
                            LogUtils.log("uri ---- 1--" + uri);
                        }
                    }

                    // When the result intent carries no URI, the one held in CameraUtils.photoUri
                    // is used instead. If both are missing, nothing is uploaded.
                    if (uri == null) {
                        if (CameraUtils.photoUri != null) {
                            uri = CameraUtils.photoUri;
                            LogUtils.log("uri ---- 2--" + uri);
                        }
                    }
                    if (uri != null) {
                        String compressPath = PhotoUtil.getPathFromUri(context, uri);
                        compressAndUpload(compressPath);

                    }
                    Log.i("GET_IMAGE_BY_CAMERA", "路径:" + PhotoUtil.cropUri);
                }
                break;
            case 5004:
                LogUtils.logWithTag("", "REQUEST_CODE_OPEN_GALLERY");
                // Only this null test guards the branch, so any result that carries data is
                // uploaded, whatever resultCode says.
                if (data != null) {
                    String url = PhotoUtil.getPathFromUri(context, data.getData());
                    compressAndUpload(url);
                }
                break;
            case 5002:
                if (resultCode != Activity.RESULT_CANCELED) {
                    // The new crop target is stored in the shared PhotoUtil.cropUri, which the
                    // Crop.REQUEST_CROP branch reads later, so this step must come first.
                    PhotoUtil.cropUri = PhotoUtil.createCropUri(context);
                    Crop.of(data.getData(), PhotoUtil.cropUri).asSquare().start(activity);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + PhotoUtil.cropUri);
                }
                break;

            case Crop.REQUEST_CROP:
                LogUtils.logWithTag("", "Crop.REQUEST_CROP====>>>>");
                if (data != null) {
                    LogUtils.logWithTag("", "返回URi: " + PhotoUtil.cropUri);
                    // Unlike the camera and gallery paths, the cropped file is uploaded without
                    // compression.
                    File file = PhotoUtil.uriToFile(PhotoUtil.cropUri, activity);
                    uploadFile(file, "file/upload-avatar");
                    Log.i("REQUEST_CROP", "" + file.getName() + file.getPath());
                    Log.i("REQUEST_CROP", "路径:" + PhotoUtil.cropUri);
                }
                break;
        }
    }

    /**
     * Also restores full window opacity. Nothing happens if the popup was never shown or is
     * already closed.
     */
    public void hidePopup() {
        if (choosePopup != null && choosePopup.isShowing()) {
            choosePopup.dismiss();
            setWindowAlpha(1.0f);
        }
    }

    /**
     * Writes the alpha into the activity window's attributes; 1.0 means fully opaque.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
    }

    public void showChooseDialog() {

        List<String> items = new ArrayList<>();
        items.add("相册");
        items.add("拍照");
        // Every call replaces the field with a new popup, so hidePopup and uploadFile act on the
        // latest one.
        choosePopup = new SingleChoosePopUpwindow(activity, items, "请选择");
        choosePopup.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int position, String item) {
                // The choice is matched by its label, so these case strings must stay identical to
                // the items added above. onCancel leaves everything as is.
                switch (item) {
                    case "相册":
                        pickFromGallery();
                        break;
                    case "拍照":
                        takePhoto();
                        break;
                }

            }

            @Override
            public void onCancel() {

            }
        });
        choosePopup.show();

    }

    private void compressAndUpload(String compressPath) {
        // Compressed output goes to a fixed tmp.jpg in the image directory on the SD card path,
        // created if missing, so each compression overwrites the previous file.
        String fullDirPath = SdCardUtils.getSdCardPath() + StoragePaths.PathConstants.IMAGE_DIR;

        File fullDir = new File(fullDirPath);
        if (!fullDir.exists()) {
            fullDir.mkdirs();
        }
        File tmpFile = new File(fullDir, "tmp" + ".jpg");
        String tmpPath = tmpFile.getPath();

        ImageCompressor imageCompressor = new ImageCompressor();
        // The bounds for the compressed image are 500 dp wide and 1000 dp high, converted to
        // pixels for this screen.
        int maxSize = DensityUtils.dp2px(context, 500f);
        int maxHeight = DensityUtils.dp2px(context, 1000f);
        // On failure nothing is uploaded and a toast tells the user; the loading dialog is only
        // shown once uploadFile runs.
        imageCompressor.compress(this.context, new ImageCompressor.CompressListener() {

            @Override
            public void onCompressSuccess(String compressFilePath) {
                LogUtils.logWithTag("", "压缩成功 :" + compressFilePath);
                // The compressed path becomes a file URI and is turned back into a File through
                // PhotoUtil before upload.
                String name = "file://" + compressFilePath;
                LogUtils.logWithTag("", "压缩成功url :" + Uri.parse(name));
                File file = PhotoUtil.uriToFile(Uri.parse(name), activity);
                uploadFile(file, "file/upload-avatar");
                Log.i("REQUEST_CROP", "" + file.getName() + file.getPath());
                Log.i("REQUEST_CROP", "路径:" + name);
            }

            @Override
            public void onCompressFailure(Throwable error, String compressFilePath) {
                LogUtils.logWithTag("", "压缩失败");
                LogUtils.logWithTag("tag", "onCompressFailure-->" + compressFilePath);
                error.printStackTrace();
                ToastUtils.show("图片压缩失败，图片未上传");
            }
        }, compressPath, maxSize, maxHeight, tmpPath);

    }

    /**
     * Shows the loading dialog, rejects a missing file or one over 2 MiB, signs the request, then
     * uploads on a worker thread. Each early return dismisses the dialog shown here.
     */
    public void uploadFile(final File file, String uploadApi) {

        if (progressDialog != null && !progressDialog.isShowing()) {
            LogUtils.logWithTag("", "创建============>>>>>>>>>>>" + progressDialog + progressDialog.isShowing());
            progressDialog.show();
        }
        try {
            if (!file.exists()) {
                ToastUtils.show("文件不存在，请修改文件路径");
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                return;
            }

            long fileSize = FileSizeUtil.getInstance().getFileSize(file);
            Log.i("", "fileSize:" + fileSize);
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, so a file of 2,100,000 bytes is
            // refused and one of 2,000,000 bytes passes.
            if (fileSize > 2 * 1024 * 1024) {
                ToastUtils.show("文件过大，请重新选择");
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                choosePopup.dismiss();
                return;
            }

            // uploadApi only feeds the signed parameters, together with the active user's access
            // token. The request itself always posts to the fixed file/upload-file path.
            Map params = HttpConstant.generateSignParams(uploadApi, UserSession.UserManager.getActiveUser().getAccess_token());
            params.put("posttime", SignUtils.timestamp());
            // The signature is computed over the map after posttime is added. Putting posttime
            // after this line would leave it out of the signed values.
            params.put("token", SignUtils.sign(params, ""));

            // The upload call blocks, and Android rejects network calls on the main thread, so it
            // runs here. UI changes are posted back with runOnUiThread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String result = FileUploader.upload(file, ApiConfig.baseUrl
                                    + AppConstants.API_PATH + "file/upload-file", params,
                            "UploadForm[attachmentFile]");
                    LogUtils.logWithTag("", "result : " + result);
                    Log.e("", "77777777777777777");
                    UploadAvatarBean parsed = null;
                    try {
                        // A reply that is not valid JSON leaves parsed null instead of throwing,
                        // and the UI step treats null as a failed upload.
                        parsed = new Gson().fromJson(result, UploadAvatarBean.class);
                    } catch (JsonParseException e) {
                        LogUtils.logWithTag("", "parse failed : " + e.getMessage());
                    }
                    final UploadAvatarBean bean = parsed;
                    activity.runOnUiThread(new

                            Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.log("====================77777777777" + (bean != null ? bean.getCode() : null));
                                    if (progressDialog != null && progressDialog.isShowing()) {

                                        LogUtils.logWithTag("", "dismiss====onError========>>>>>>>>>>>" + progressDialog + progressDialog.isShowing());
                                        progressDialog.dismiss();
                                    }
                                    // Only a 200 response adds the photo; any other code, no
                                    // body or one that is not JSON just closes the dialog and
                                    // leaves the slots unchanged.
                                    if (bean != null && bean.getCode() == 200) {
                                        LogUtils.log("====================8888888888888888");
                                        // The path and id from the reply are appended, not the
                                        // local file, so the new slot loads what the server
                                        // returned.
                                        photoPaths.add(bean.getData().getPath());
                                        photoIds.add(bean.getData().getId());
                                        LogUtils.log("====================8888888888888888" + photoPaths.size());
                                        if (photoChangeListener != null) photoChangeListener.onPhotosChanged(photoIds);
                                        refreshViews();
                                    }
                                }
                            });
                }
            }).

                    start();

        } catch (Exception e) {
            // Only failures from the checks and signing on the calling thread end up here;
            // anything thrown inside the worker thread is not caught by this block.
            e.printStackTrace();
        }

    }

    /**
     * Holds a single listener for photo additions and removals; a new call replaces it, and null
     * stops notifications.
     */
    public void setOnUploadPhotoViewClickListener(ViewListeners.UploadPhotoListener photoChangeListener) {
        this.photoChangeListener = photoChangeListener;
    }


}
