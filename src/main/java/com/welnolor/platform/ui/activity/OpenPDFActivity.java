/*
 * Shows either a PDF or an image named in the intent extras. initViews sets the layout, wires the
 * back control to closeActivity and reads file_url, title and extension. It then branches on
 * extension: "pdf" shows the PDF view and passes the full URL and the last path segment to
 * loadPdf; image types show the scaling photo view and load file_url through ImageLoader; anything
 * else shows a toast. loadPdf reuses a same-named file in the pdf folder of external storage, or
 * downloads it there first, and showPdf renders that file.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.PhotoView.ScalingPhotoView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Shows a PDF or an image file passed in via the intent extras.
 */

public class OpenPDFActivity extends BaseActivity {

    /**
     * The three bound fields are package-private so the generated binder in this package can
     * assign and clear them.
     */
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.pdf_back)
    ImageText pdfBack;

    @BindView(R.id.pdf_photo)
    ScalingPhotoView pdfPhoto;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pdf);
        pdfBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // Empty defaults cover a missing bundle; a bundle without a key yields null, and the
        // checks below use TextUtils.isEmpty or compare with a literal, so both cases pass through
        // without throwing.
        String file_url = "";
        String title = "";
        String extension = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            file_url = bundle.getString("file_url");
            title = bundle.getString("title");
            extension = bundle.getString("extension");
        }

        if (TextUtils.isEmpty(title)) {
            pdfBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.sales_contract_title));
        } else {
            pdfBack.setTvItText(title);
        }

        // Calling equals on the literal keeps a null extension from throwing.
        if ("pdf".equals(extension)) {
            pdfPhoto.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);

            // The last path segment becomes the cache file name, e.g. "docs/a/contract.pdf" splits
            // into three parts and gives "contract.pdf". A URL with no slash gives one part and is
            // only logged, not loaded.
            String[] split = TextUtils.isEmpty(file_url) ? new String[0] : file_url.split("/");
            if (!TextUtils.isEmpty(file_url) && split.length >= 2) {
                LogUtils.log("", "file_url : " + ApiConfig.FILE_BASE_URL + file_url);
                LogUtils.log("", "fileName : " + split[split.length - 1]);
                // In this branch file_url is relative and is appended to FILE_BASE_URL, while the
                // image branch passes file_url to ImageLoader unchanged.
                loadPdf(ApiConfig.FILE_BASE_URL + file_url, split[split.length - 1]);

            } else {
                LogUtils.log("", "file_url : " + file_url);
                LogUtils.log("", "fileName : " + split);
            }

        } else if (!TextUtils.isEmpty(extension) && "jpg_png_jpeg".contains(extension)) {
            pdfPhoto.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            pdfPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            pdfPhoto.enableScaling();
            if (!TextUtils.isEmpty(file_url)) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(pdfPhoto, file_url));
            }
        } else {
            ToastUtils.show("文件格式错误");
        }

    }

    @Override
    protected void initData() {

    }

    private void loadPdf(String url, final String fileName) {


        // The cache is keyed only by file name inside one fixed folder, so two URLs that end in
        // the same name share a single cached file.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdf/";
        File file = new File(path, fileName);


        // Use the cached copy if it was downloaded before
        if (file.exists()) {
            showPdf(file);
        } else {
            LogUtils.log("", "请求网络=========>>>>>>>>>");
            subscribe(ApiClient.getInstance().downloadFile(url), new LoadingSubscriber<ResponseBody>(this) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    // onNext hands the body to saveResponse, which calls the superclass onNext
                    // before writing anything to disk.
                    saveResponse(responseBody);
                }

                public void saveResponse(ResponseBody response) {
                    super.onNext(response);

                    Log.d("", "下载回调 : " + response);
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        is = response.byteStream();
                        long total = response.contentLength();
                        File dirFile = new File(path);
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        File applicationDirFile = new File(path, fileName);
                        if (!applicationDirFile.exists()) {
                            Log.d("mkdir", "call: " + applicationDirFile.createNewFile());
                        }
                        // Opening the stream truncates an existing file, so each download rewrites
                        // it from the start.
                        fos = new FileOutputStream(applicationDirFile);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is only logged. For example, 51200 bytes read of a
                            // 204800-byte body gives (int)(0.25 * 100) = 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            Log.d("h_bl", "progress=" + progress);
                        }
                        fos.flush();
                        Log.d("h_bl", "文件下载成功");
                        // Rendering starts only after the whole body has been written and flushed.
                        showPdf(applicationDirFile);
                    } catch (Exception e) {
                        // A failed download is logged and its partial file removed, so the next
                        // open downloads it again. No toast is shown and no PDF is displayed.
                        Log.d("h_bl", "文件下载失败" + e);
                        new File(path, fileName).delete();
                    } finally {
                        // Each stream is closed in its own try, so a failed close of one still
                        // lets the other close; close errors are ignored.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    LogUtils.log("", "downloadPicFromNet : " + t.getMessage());
                    // Only errors whose message contains "404" get a toast. Other errors are
                    // logged after the superclass handles them.
                    if (t.getMessage() != null && t.getMessage().contains("404")) {
                        ToastUtils.show("文件不存在,请重新上传");
                    }
                }
            });
        }
    }


    private void showPdf(File file) {
        // Opens at page 0 with vertical scrolling, swipe and double-tap on, a scroll handle,
        // spacing of 10 between pages, and pages fitted to both width and height.
        pdfView.fromFile(file)
                .defaultPage(0)
                .swipeHorizontal(false)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .pageFitPolicy(com.github.barteksc.pdfviewer.util.FitPolicy.BOTH)
                .load();
    }


}
