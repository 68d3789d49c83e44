/*
 * Shows the page whose address arrives in the "url" intent extra, with the "title" extra as header
 * text. initViews sets the layout, configures the web settings, starts the load and wires the back
 * image to close the screen. initData sets the title and installs the WebViewClient that handles
 * SSL errors and link navigation. Back presses walk the page history before leaving the screen.
 */
package com.welnolor.platform.live.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NetworkUtils;

public class WebViewActivity extends BaseActivity  {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.task_back)
    ImageText taskBack;

    @Override
    public void initData() {

        setTitleText();
        bindViews();

    }


    private void setTitleText() {
        // If the "title" extra is absent, this is null and is passed on unchanged.
        String title = getIntent().getStringExtra("title");
        taskBack.setTvItText(title);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_webview);
        String webUrl = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();

        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // With a connection, pages load under normal cache rules. Without one, cached copies are
        // used even if stale, and the network is tried only when nothing is cached.
        Boolean isNetWork = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if (isNetWork) {//有网络的时候加载网页获取最新数据
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {//无网络的时候加载本地缓存中的数据
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Mixed-content mode exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        // Places the application cache inside the app's private files directory.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";//设置  Application Caches 缓存目录
        webSettings.setAppCachePath(appCachePath);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置允许JS 弹窗
        webSettings.setAllowFileAccessFromFileURLs(false);//文件 URL 中的脚本不可访问其他文件
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//文件 URL 中的脚本不可跨域访问

        webSettings.setDefaultTextEncodingName("utf-8");
        LogUtils.log("加载地址 ： " + webUrl);
        webView.loadUrl(webUrl);

        taskBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                WebViewActivity.this.closeActivity();
            }
        });
    }

    protected void bindViews() {

        // Installed separately from the settings. Until it is set, the WebView's default handling
        // of navigation and SSL errors applies.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载页面
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same view. Returning true tells the WebView the
                // navigation has been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // With page history, go back one page and stay on the screen. Otherwise the activity is
        // finished.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        } else {
            finish();
        }
        super.onBackPressed();
    }


}
