package com.welnolor.platform.net.subscriber;

import android.content.Context;

import com.welnolor.platform.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc: 表单文件上传（multipart/form-data），同步请求，调用方在子线程里调用。
 * params 由调用方签好名（HttpConstant.generateSignParams + posttime + token），这里原样作为表单字段发送。
 * 返回服务器的原始 JSON 文本，请求失败时返回 null。
 */
public class FileUploader {

    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * 多文件上传时的一个文件
     */
    public static class UploadFile {
        private String fileName;
        private File file;
        private String formName;
        private String contentType;

        public UploadFile(String fileName, File file, String formName, String contentType) {
            this.fileName = fileName;
            this.file = file;
            this.formName = formName;
            this.contentType = contentType;
        }

        public String getFileName() {
            return fileName;
        }

        public File getFile() {
            return file;
        }

        public String getFormName() {
            return formName;
        }

        public String getContentType() {
            return contentType;
        }
    }

    /**
     * 上传一个文件
     *
     * @param file     文件
     * @param url      上传地址
     * @param params   签过名的表单参数
     * @param fileKey  文件的表单字段名，如 UploadForm[attachmentFile]
     */
    public static String upload(File file, String url, Map<String, String> params, String fileKey) {
        MultipartBody.Builder builder = formBuilder(params);
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(FILE_TYPE, file));
        return post(url, builder);
    }

    /**
     * 上传多个文件，每个文件用它自己的表单字段名（如 MultipleUploadForm[attachmentFiles][0]）
     */
    public static String upload(UploadFile[] files, String url, Map<String, String> params, String fileKey) {
        MultipartBody.Builder builder = formBuilder(params);
        for (UploadFile uploadFile : files) {
            if (uploadFile == null) {
                continue;
            }
            MediaType type = uploadFile.getContentType() == null ? FILE_TYPE : MediaType.parse(uploadFile.getContentType());
            String formName = uploadFile.getFormName() == null ? fileKey : uploadFile.getFormName();
            builder.addFormDataPart(formName, uploadFile.getFileName(), RequestBody.create(type, uploadFile.getFile()));
        }
        return post(url, builder);
    }

    /**
     * 表单和文件一起上传，files 的键是文件的表单字段名
     */
    public static String upload(Context context, Map<String, File> files, String url, Map<String, String> params) {
        MultipartBody.Builder builder = formBuilder(params);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(FILE_TYPE, entry.getValue()));
        }
        return post(url, builder);
    }

    private static MultipartBody.Builder formBuilder(Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 签名时 null 按 "null" 拼接，这里发送同样的文字
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder;
    }

    private static String post(String url, MultipartBody.Builder builder) {
        LogUtils.log("", "上传地址 : " + url);
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            LogUtils.log("", "上传失败 : " + e.getMessage());
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
