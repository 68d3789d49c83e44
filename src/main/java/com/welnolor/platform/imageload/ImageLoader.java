/*
 * Loads pictures into ImageViews through Glide. A caller builds an immutable ImageRequest with one
 * of the buildRequest overloads and passes it to load on the shared instance. load turns the
 * address into a Glide model with toModel, then applies the placeholder and error images. clear
 * cancels a view's pending load. The class holds no state besides the single instance.
 */
package com.welnolor.platform.imageload;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welnolor.platform.R;
import com.welnolor.platform.net.subscriber.ApiConfig;

import java.io.File;

/**
 * 图片加载（Glide）。先用 buildRequest 生成请求，再交给 load 加载：
 * ImageLoader.getInstance().load(ImageLoader.buildRequest(imageView, url, placeholder));
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public static ImageRequest buildRequest(ImageView view, String url) {
        // A resource id of 0 means no image. load skips placeholder and error when they are 0.
        return buildRequest(view, url, 0, 0);
    }

    public static ImageRequest buildRequest(ImageView view, String url, int placeholder) {
        // The placeholder also serves as the error image.
        return buildRequest(view, url, placeholder, placeholder);
    }

    public static ImageRequest buildRequest(ImageView view, String url, int placeholder, int error) {
        return new ImageRequest(view, url, placeholder, error);
    }

    /**
     * 头像：sex 为 "M" 时默认图为男头像，否则为女头像
     */
    public static ImageRequest buildRequest(ImageView view, String name, String sex) {
        // Any value other than exactly "M", including null or "m", gets the female avatar.
        int placeholder = "M".equals(sex) ? R.drawable.my_head_man : R.drawable.my_head_woman;
        return buildRequest(view, name, placeholder, placeholder);
    }

    public void load(ImageRequest request) {
        RequestBuilder<?> builder = Glide.with(request.view.getContext()).load(toModel(request.url));
        // A placeholder of 0 is not passed to Glide, so no placeholder is set for this request.
        if (request.placeholder != 0) {
            builder = builder.placeholder(request.placeholder);
        }
        if (request.error != 0) {
            builder = builder.error(request.error);
        }
        builder.into(request.view);
    }

    /**
     * 取消 view 上未完成的加载并清空图片（列表复用时）
     */
    public void clear(ImageView view) {
        Glide.with(view.getContext()).clear(view);
    }

    /**
     * 网络地址和本地文件原样加载，其它（服务器返回的文件名/相对路径）拼上 ApiConfig.IMAGE_BASE_URL
     */
    private static Object toModel(String url) {
        // A null or empty address gives Glide a null model, rather than building an address from
        // the base URL alone.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http") || url.startsWith("content:") || url.startsWith("file:")) {
            return url;
        }
        // A plain path is loaded as a file only if it exists on this device. Otherwise it is
        // treated as relative to the image server.
        File file = new File(url);
        if (file.exists()) {
            return file;
        }
        // Exactly one slash is added between the base and the name only when neither side has one.
        // For example, base B and "a.jpg" give B + "/a.jpg", while "/a.jpg" is appended as it is.
        if (ApiConfig.IMAGE_BASE_URL.endsWith("/") || url.startsWith("/")) {
            return ApiConfig.IMAGE_BASE_URL + url;
        }
        return ApiConfig.IMAGE_BASE_URL + "/" + url;
    }

    /**
     * 一次加载：目标 view、地址、占位图和失败图
     */
    public static class ImageRequest {
        private final ImageView view;
        private final String url;
        private final int placeholder;
        private final int error;

        public ImageRequest(ImageView view, String url, int placeholder, int error) {
            this.view = view;
            this.url = url;
            this.placeholder = placeholder;
            this.error = error;
        }
    }
}
