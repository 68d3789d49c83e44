/*
 * A layout of up to three photo slots that mixes photos given by the caller (strings in photoList,
 * with matching ids in photoIdList) with images newly picked through the TakePhoto library (TImage
 * objects in images). Slots are filled in order: caller photos first, then picked images. After
 * any change to the lists, the combined count chooses one of the show methods, and each one sets
 * the visibility of every slot and its delete button. Tapping an "add" slot opens an
 * album-or-camera chooser. The picker reports back through takeSuccess, which appends the results
 * and redraws. The hosting Activity must forward its activity results and permission results to
 * handleActivityResult and handlePermissionResult.
 */
package com.welnolor.platform.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.TakePhotoUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadMorePhotoView extends RelativeLayout implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * The three slots each have a thumbnail, a delete button and a wrapping layout. They are
     * looked up in init, so they stay null if init has not run.
     */
    ImageView photoOne;
    ImageView deleteOne;
    RelativeLayout rlOne;
    ImageView photoTwo;
    ImageView deleteTwo;
    RelativeLayout rlTwo;
    ImageView photoThird;
    ImageView deleteThird;
    RelativeLayout rlThird;
    SingleChoosePopUpwindow popupWindow;
    RelativeLayout rlTeiLayout;

    /**
     * This is the same object as context cast to Activity. The picker, the loading dialog and the
     * preview screen all need an Activity, so the view must be created with an Activity context.
     */
    private Activity activity;
    private Context context;
    /**
     * When false, the show methods hide every delete button and the trailing "add" slot. The view
     * then only displays photos.
     */
    private Boolean enabled;
    /**
     * photoList and photoIdList are parallel: each delete in onClick removes the same index from
     * both. Their lengths must match, or remove throws IndexOutOfBoundsException.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private ArrayList<String> photoIdList = new ArrayList<>();
    /**
     * Picked local images are drawn in the slots that follow the caller's photos. They are never
     * reported to the listener; callers read them through getPhotoURI.
     */
    private ArrayList<TImage> images = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private TakePhoto takePhoto;
    private ViewListeners.UploadPhotoListener listener;
    /**
     * This is set only when a permission check returns WAIT, so handlePermissionResult can resume
     * the pending TakePhoto call once the user answers.
     */
    public InvokeParam invokeParam;

    public UploadMorePhotoView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This is the constructor used for XML inflation. It is the one that calls init to inflate the
     * layout and read the styled attributes.
     */
    public UploadMorePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public UploadMorePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init(Context context, AttributeSet attrs) {
        // The cast throws ClassCastException if the view is built with a non-Activity context,
        // such as an application context.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.cl_upload_photo, this, true);
        photoOne = findViewById(R.id.feedback_photo_one);
        deleteOne = findViewById(R.id.feedback_photo_delete_one);
        rlOne = findViewById(R.id.feedback_photo_rl_one);
        photoTwo = findViewById(R.id.feedback_photo_two);
        deleteTwo = findViewById(R.id.feedback_photo_delete_two);
        rlTwo = findViewById(R.id.feedback_photo_rl_two);
        photoThird = findViewById(R.id.feedback_photo_third);
        deleteThird = findViewById(R.id.feedback_photo_delete_third);
        rlThird = findViewById(R.id.feedback_photo_rl_third);
        rlTeiLayout = findViewById(R.id.rl_tei_layout);

        // Only the thumbnails and delete buttons get listeners. The wrapping layouts are never
        // clickable.
        photoOne.setOnClickListener(this);
        deleteOne.setOnClickListener(this);
        photoTwo.setOnClickListener(this);
        deleteTwo.setOnClickListener(this);
        photoThird.setOnClickListener(this);
        deleteThird.setOnClickListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadMorePhotoView);
        // The enabled flag defaults to true, the background colour to R.color.background.
        enabled = typedArray.getBoolean(R.styleable.UploadMorePhotoView_enabled, true);
        int bgColor = typedArray.getColor(R.styleable.UploadMorePhotoView_bgColor, ResourceHelper.getColorValue(R.color.background));
        // The TypedArray must be recycled after the attributes are read. No styled values are read
        // past this point.
        typedArray.recycle();
        rlTeiLayout.setBackgroundColor(bgColor);
        // The dialog is created once per view and reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // Both lists are empty at this point, so the first draw shows only the "add" slot, or
        // nothing when enabled is false.
        updatePhotoViews();
    }

    private void updatePhotoViews() {
        LogUtils.log("设置图片 : " + photoList.size());
        for (String photoZ : photoList) {
            LogUtils.log("设置图片 : " + photoZ);
        }
        // The combined count picks the layout. For example, one caller photo plus one picked image
        // gives 2, so showTwoPhotos runs. A count above 3 falls into default and leaves the views
        // as they were.
        switch (photoList.size()+images.size()) {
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
            default:
                break;
        }
    }

    private void showEmptyState() {
        if (enabled) {
            photoOne.setVisibility(VISIBLE);
            // When enabled, the first slot acts as the "add" button. onPhotoClick detects it by
            // comparing against this same drawable.
            photoOne.setImageResource(R.drawable.feedback_add_photo);
            rlOne.setVisibility(VISIBLE);
        } else {
            photoOne.setVisibility(GONE);
            rlOne.setVisibility(GONE);
        }

        deleteOne.setVisibility(GONE);
        photoTwo.setVisibility(GONE);
        deleteTwo.setVisibility(GONE);
        rlTwo.setVisibility(GONE);
        photoThird.setVisibility(GONE);
        deleteThird.setVisibility(GONE);
        rlThird.setVisibility(GONE);
    }

    private void showOnePhoto() {
        // The total is 1 here, so exactly one of the two lists holds the photo. Each branch loads
        // only if its list is non-empty.
        if (photoList.size()>0 && !TextUtils.isEmpty(photoList.get(0))) {
            LogUtils.log("文件path photoList: " + photoList.get(0));
            ImageLoader.getInstance().load(ImageLoader.buildRequest(photoOne, photoList.get(0), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
        }
        if (images.size()>0){
            LogUtils.log("文件path imagesList : " + images.get(0).getPath());
            Glide.with(context).load(new File(images.get(0).getPath())).into(photoOne);
        }
        photoOne.setVisibility(VISIBLE);
        rlOne.setVisibility(VISIBLE);
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            // The next free slot becomes the "add" button. onPhotoClick recognises it by this
            // drawable.
            photoTwo.setVisibility(VISIBLE);
            photoTwo.setImageResource(R.drawable.feedback_add_photo);
            rlTwo.setVisibility(VISIBLE);
        } else {
            deleteOne.setVisibility(GONE);
            photoTwo.setVisibility(GONE);
            rlTwo.setVisibility(GONE);
        }
        deleteTwo.setVisibility(GONE);
        photoThird.setVisibility(GONE);
        deleteThird.setVisibility(GONE);
        rlThird.setVisibility(GONE);
    }

    private void showTwoPhotos() {
        // Caller photos fill slots in their own order: index 0 goes to photoOne, any later index
        // to photoTwo.
        for (int i = 0; i < photoList.size(); i++) {
            if (!TextUtils.isEmpty(photoList.get(i))) {
                ImageView photo = (i == 0) ? photoOne : photoTwo;
                ImageLoader.getInstance().load(ImageLoader.buildRequest(photo, photoList.get(i), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
            }
        }
        for (int i = 0; i < images.size(); i++) {
            // Picked images continue after the caller photos. With one caller photo, images[0]
            // sits at position 1 and goes to photoTwo. With none, images[0] goes to photoOne.
            ImageView photo = (photoList.size()+i != 0) ? photoTwo : photoOne;
            if (images.get(i) != null && !TextUtils.isEmpty(images.get(i).getPath())) {
                Glide.with(context).load(new File(images.get(i).getPath())).into(photo);
            }
        }
        photoOne.setVisibility(VISIBLE);
        photoTwo.setVisibility(VISIBLE);
        rlOne.setVisibility(VISIBLE);
        rlTwo.setVisibility(VISIBLE);
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            deleteTwo.setVisibility(VISIBLE);
            photoThird.setVisibility(VISIBLE);
            rlThird.setVisibility(VISIBLE);
            // When enabled, the third slot shows the "add" button, since one slot is still free.
            photoThird.setImageResource(R.drawable.feedback_add_photo);
        } else {
            deleteOne.setVisibility(GONE);
            deleteTwo.setVisibility(GONE);
            photoThird.setVisibility(GONE);
            rlThird.setVisibility(GONE);
        }
        deleteThird.setVisibility(GONE);
    }

    private void showThreePhotos() {
        for (int i = 0; i < photoList.size(); i++) {
            if (!TextUtils.isEmpty(photoList.get(i))) {
                ImageView photo;
                // Indices 0, 1 and anything higher map to the first, second and third slot.
                switch (i) {
                    case 0:
                        photo = photoOne;
                        break;
                    case 1:
                        photo = photoTwo;
                        break;
                    default:
                        photo = photoThird;
                        break;
                }
                ImageLoader.getInstance().load(ImageLoader.buildRequest(photo, photoList.get(i), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
            }
        }
        for (int i = 0; i < images.size(); i++) {
            ImageView photo;
            // The slot is the picked image's overall position. With one caller photo and two
            // images, images[0] is at position 1 (photoTwo) and images[1] at position 2
            // (photoThird).
            switch (photoList.size()+i) {
                case 0:
                    photo = photoOne;
                    break;
                case 1:
                    photo = photoTwo;
                    break;
                default:
                    photo = photoThird;
                    break;
            }
            if (images.get(i) != null && !TextUtils.isEmpty(images.get(i).getPath())) {
                Glide.with(context).load(new File(images.get(i).getPath())).into(photo);
            }
        }
        // All three slots are full, so no "add" slot appears. Only the delete buttons depend on
        // enabled.
        if (enabled) {
            deleteOne.setVisibility(VISIBLE);
            deleteTwo.setVisibility(VISIBLE);
            deleteThird.setVisibility(VISIBLE);
        } else {
            deleteOne.setVisibility(GONE);
            deleteTwo.setVisibility(GONE);
            deleteThird.setVisibility(GONE);
        }

        photoOne.setVisibility(VISIBLE);
        rlOne.setVisibility(VISIBLE);
        photoTwo.setVisibility(VISIBLE);
        rlTwo.setVisibility(VISIBLE);
        photoThird.setVisibility(VISIBLE);
        rlThird.setVisibility(VISIBLE);
    }


    /**
     * This replaces the caller photos and their ids with copies of the given lists and redraws.
     * Picked images in the images list are kept. Both lists should have the same length, because
     * deletes remove the same index from each.
     */
    public void setPhotos(List<String> photoList, List<String> photoIdList) {
        this.photoList.clear();
        this.photoList.addAll(photoList);
        this.photoIdList.clear();
        this.photoIdList.addAll(photoIdList);
        updatePhotoViews();
    }

    /**
     * This only stores the flag. The views change on the next redraw, for example from setPhotos
     * or a delete.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }


    @Override
    public void onClick(View v) {
        LogUtils.log("点击View : "+v);
        LogUtils.log("photoList.size : "+photoList.size());
        switch (v.getId()) {
            case R.id.feedback_photo_one:
                onPhotoClick(photoOne, 0);
                break;
            case R.id.feedback_photo_two:
                onPhotoClick(photoTwo, 1);
                break;
            case R.id.feedback_photo_third:
                onPhotoClick(photoThird, 2);
                break;
            case R.id.feedback_photo_delete_one:
                // Slot one shows photoList[0] if any caller photo exists, otherwise images[0]. The
                // removal follows that order.
                if (photoList.size()+images.size()>0) {
                    if (photoList.size()>0) {
                        photoList.remove(0);
                        photoIdList.remove(0);
                    } else if (images.size()>0) {
                        images.remove(0);
                    }
                    // The listener gets only the id list. Deleting a picked image still reports
                    // the ids, which are unchanged in that case.
                    if (listener!=null){
                        listener.onPhotosChanged(photoIdList);
                    }
                    updatePhotoViews();
                }
                break;
            case R.id.feedback_photo_delete_two:
                if (photoList.size()+images.size()>1) {
                    // This maps slot two to its owner. With 0 caller photos it is images[1], with
                    // 1 it is images[0], and with 2 or 3 it is photoList[1].
                    switch (photoList.size()) {
                        case 0:
                            images.remove(1);
                            break;
                        case 1:
                            images.remove(0);
                            break;
                        case 2:
                        case 3:
                            photoList.remove(1);
                            photoIdList.remove(1);
                            break;
                        default:
                            break;
                    }
                    if (listener!=null){
                        listener.onPhotosChanged(photoIdList);
                    }
                    updatePhotoViews();
                }
                break;
            case R.id.feedback_photo_delete_third:
                if (photoList.size()+images.size()>2) {
                    // This maps slot three to its owner. With 0, 1 or 2 caller photos it is
                    // images[2], images[1] or images[0], and with 3 it is photoList[2].
                    switch (photoList.size()) {
                        case 0:
                            images.remove(2);
                            break;
                        case 1:
                            images.remove(1);
                            break;
                        case 2:
                            images.remove(0);
                            break;
                        case 3:
                            photoList.remove(2);
                            photoIdList.remove(2);
                            break;
                        default:
                            break;
                    }
                    if (listener!=null){
                        listener.onPhotosChanged(photoIdList);
                    }
                    updatePhotoViews();
                }
                break;
            default:
                break;
        }
    }

    private void onPhotoClick(ImageView photo, int index) {
        // A slot showing the "add" drawable is detected by matching the drawable's constant state
        // against the resource. Tapping it opens the picker instead of the preview.
        if (photo.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.feedback_add_photo).getConstantState()) {
            showPickDialog();
        } else {
            // The preview list follows slot order: caller photo strings first, then picked image
            // file paths. The tapped slot index therefore points at the same picture.
            ArrayList<String> list = new ArrayList<>();
            list.addAll(photoList);
            for (int i = 0; i < images.size(); i++) {
                list.add(images.get(i).getPath());
            }
            // If the index falls past the end of the list, the preview opens at position 1
            // instead.
            if (list.size()>index){
                ShowBigPictureActivity.start(activity, list, index);
            }else {
                ShowBigPictureActivity.start(activity, list, 1);
            }
        }
    }

    public void showPickDialog() {
        List<String> selectList = new ArrayList<>();
        selectList.add("相册");
        selectList.add("拍照");
        popupWindow = new SingleChoosePopUpwindow(activity, selectList, "请选择");
        popupWindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int position, String content) {
                // This is the number of free slots. For example, 1 caller photo plus 1 picked
                // image leaves 3-1-1 = 1. The value is clamped so the picker never gets a negative
                // count.
                int limit = 3-photoList.size()-images.size();
                if (limit<0){
                    limit = 0;
                }
                // The choice is matched on the label text, so these cases must stay identical to
                // the strings added to selectList above.
                switch (content) {
                    case "相册":
                        TakePhotoUtils.pickMultiple(getTakePhoto(), limit);
                        break;
                    case "拍照":
                        TakePhotoUtils.takeMultiple(getTakePhoto(), limit);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        popupWindow.show();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // This is created lazily and then reused, so activity results reach the same instance
            // that started the request. Binding through TakePhotoInvocationHandler routes calls
            // through invoke() for permission checks first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl((Activity) context, this));
        }
        return takePhoto;
    }

    public void setOnUploadPhotoViewClickListener(ViewListeners.UploadPhotoListener listener){
        this.listener = listener;
    }

    @Override
    public void takeSuccess(TResult result) {
        // This appends every returned image. The pick limit in showPickDialog keeps the total
        // within the three slots.
        images.addAll(result.getImages());
        // This redraws through updateAfterTake, which, unlike updatePhotoViews, treats any total
        // of 3 or more as three photos.
        updateAfterTake();
        LogUtils.log("takeSuccess ============>>>>>>>>>>>>");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel only log. The lists and views stay as they were.
        LogUtils.log("takeSuccess ====takeFail========>>>>>>>>>>>>"+msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.log("takeSuccess ======takeCancel======>>>>>>>>>>>>");
    }

    private void updateAfterTake() {
        LogUtils.log("图片 : "+photoList.size());
        LogUtils.log("图片 : "+images.size());
        if (images == null) {
            LogUtils.log("图片 : 111111111111111");
        } else {
            // The same count-to-layout mapping as updatePhotoViews, except that the default branch
            // draws three photos instead of doing nothing.
            switch (photoList.size()+images.size()) {
                case 0:
                    LogUtils.log("图片 :: 0 ");
                    showEmptyState();
                    break;
                case 1:
                    LogUtils.log("图片 :: 1 ");
                    showOnePhoto();
                    break;
                case 2:
                    LogUtils.log("图片 :: 2 ");
                    showTwoPhotos();
                    break;
                default:
                    LogUtils.log("图片 :: 3 ");
                    showThreePhotos();
                    break;
            }
        }
    }

    /**
     * This returns the live internal list, not a copy, so callers that change it change what the
     * next delete removes.
     */
    public List<String> getPhotoIdList() {
        return photoIdList;
    }

    /**
     * This also returns the internal list of picked images, so changes made by the caller affect
     * the slots on the next redraw.
     */
    public ArrayList<TImage> getPhotoURI() {
        return images;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // This checks the runtime permissions needed by the TakePhoto method about to run. On
        // WAIT, the call is held in invokeParam until the user answers the permission request.
        PermissionManager.TPermissionType type = PermissionManager
                .checkPermission(TContextWrap.of((Activity) context), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data        通过TakePhoto发起的Activity，那么会在onActivityResult()回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting Activity must call this from its onActivityResult. Otherwise picked or
        // captured images never reach takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    public void handlePermissionResult(int requestCode, String[] permissions,int[] grantResults) {
        // This turns the raw grant results into a permission type. It then passes the saved
        // invokeParam back so TakePhoto can resume or drop the pending call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        LogUtils.log("sdfkjlskdjk : "+invokeParam);
        PermissionManager.handlePermissionsResult((Activity) context, type, invokeParam, this);
    }

}
