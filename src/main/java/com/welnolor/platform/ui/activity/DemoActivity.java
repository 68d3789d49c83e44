/*
 * Lets the user pick up to three images with the TakePhoto library and uploads them as one
 * multipart form in the background. getTakePhoto lazily builds a proxy whose permission checks are
 * routed through invoke. The activity forwards onCreate, onSaveInstanceState, onActivityResult and
 * permission results to it, so a pick can survive recreation and resume after a permission prompt.
 * A finished pick arrives in takeSuccess, which turns each image into an upload part and adds a
 * timestamp and the stored access token. It then hands both to uploadFiles, which posts them on a
 * new thread.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.UploadAvatarBean;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.FileUploader;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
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
import java.util.HashMap;
import java.util.Map;

public class DemoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created on first use by getTakePhoto; read it through that method so it is never null.
     */
    private TakePhoto takePhoto;
    @BindView(R.id.version_code)
    EditText versionCode;
    /**
     * Set when a permission check has to wait for the user, and handed back to PermissionManager
     * from onRequestPermissionsResult.
     */
    private InvokeParam pendingInvokeParam;
    @BindView(R.id.delEventButton)
    Button delEventButton;
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.delEventButton1)
    Button delEventButton1;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_demo);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own saved state from the bundle before the base class's onCreate
        // runs; getTakePhoto creates the instance here if needed.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.delEventButton, R.id.delEventButton1})
    public void onViewClicked(View view) {
        // Only delEventButton starts a pick, capped at three images; a click on delEventButton1
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.delEventButton:
                TakePhotoUtils.takeMultiple(getTakePhoto(),3);
                break;
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps the implementation, so each call that needs a
            // permission first goes through this activity's invoke.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.log("takeSuccess ============>>>>>>>>>>>>");
        ArrayList<TImage> selectedImages = result.getImages();
        Map<String, RequestBody> fileMap = new HashMap<String, RequestBody>();
        // There is one slot per picked image, and each part gets an indexed form name: the second
        // image (i = 1) is sent as MultipleUploadForm[attachmentFiles][1], with its file name
        // taken from the path.
        FileUploader.UploadFile[] ff = new FileUploader.UploadFile[selectedImages.size()];
        if (selectedImages != null && selectedImages.size() > 0) {
            for (int i = 0; i < selectedImages.size(); i++) {
                LogUtils.log("文件路径 : " + selectedImages.get(i).getPath());
                ff[i] = new FileUploader.UploadFile(new File(selectedImages.get(i).getPath()).getName(), new File(selectedImages.get(i).getPath()), "MultipleUploadForm[attachmentFiles][" + i + "]", null);
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        // These request parameters go with the files: the current timestamp from SignUtils and the
        // access token saved in shared preferences.
        params.put("posttime", SignUtils.timestamp());
        String access_token = SpUtils.getString("access_token");
        params.put("access_token", access_token);
        LogUtils.log("notifyMustUpdata ============>>>>>>>>>>>>");
        uploadFiles(ff, params);
    }

    /**
     * 新开线程循环上传文件
     */
    private void uploadFiles(final FileUploader.UploadFile[] files, final Map<String, String> params) {
        // The upload runs off the main thread because Android does not allow network calls there;
        // the reply is then parsed with Gson into an UploadAvatarBean.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = FileUploader.upload(files, ApiConfig.baseUrl + AppConstants.API_PATH + "file/upload-file", params, "MultipleUploadForm[attachmentFiles]");
                LogUtils.log("", "result : " + result);
                Log.e("", "77777777777777777");
                Gson gson = new Gson();
                UploadAvatarBean uploadAvatarBean = gson.fromJson(result, UploadAvatarBean.class);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                    }
                });
            }
        }).start();
    }


    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.log("takeFail ============>>>>>>>>>>>>");
    }

    @Override
    public void takeCancel() {
        LogUtils.log("takeCancel ============>>>>>>>>>>>>");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the permission request is still pending, so the call is parked in
        // pendingInvokeParam until onRequestPermissionsResult passes it back to PermissionManager.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets TakePhoto read the camera or gallery result and report it through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library maps the raw grant results to a permission type, then
        // handlePermissionsResult acts on the parked call with this activity as its listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }
}
