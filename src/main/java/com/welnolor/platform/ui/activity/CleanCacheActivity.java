/*
 * Shows the combined size of the app cache and an apk folder under the external files directory.
 * After the user confirms in a prompt dialog, it deletes both and shows the recomputed total.
 * `initData` fills in the size when the screen opens, and the confirm listener fills it in again
 * after clearing.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.CacheUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.io.File;

public class CleanCacheActivity extends BaseActivity {


    @BindView(R.id.clean_cache_size)
    TextView  cleanCacheSize;

    @BindView(R.id.clean_cache_back)
    ImageText cleanCacheBack;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_clean_cache);
        cleanCacheBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

    }

    @Override
    protected void initData() {
        showCacheSize();
    }

    /**
     * `getExternalFilesDir` returns null when shared storage is unavailable; then only
     * `CacheUtils.getCacheSize` is counted, because `apkCacheSize` stays 0.
     */
    private void showCacheSize() {
        Long cacheSize = CacheUtils.getCacheSize(this);
        File dir = getExternalFilesDir(null);
        Long apkCacheSize=0L;
        if (dir != null) {
            String path = dir.getPath() + "/apk";
            apkCacheSize = CacheUtils.getFolderSize(new File(path));
        }
       Long size = cacheSize + apkCacheSize;

        cleanCacheSize.setText(CacheUtils.formatFileSize(size));
    }


    /**
     * Reached through the binder's click listener; only clean_cache_btn has a case, so other ids
     * are ignored.
     */
    @OnClick(R.id.clean_cache_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_cache_btn:
                LogUtils.log("", "\u70b9\u51fb");
                showClearCacheDialog();
                break;

        }
    }

    /**
     * The listeners are attached after `showThreeOptionDialog`, to the button fields PromptDialogs
     * exposes statically. The confirm listener clears the app cache and deletes the same apk
     * folder that was measured. It then closes the dialog and runs `showCacheSize` again, so the
     * text shows whatever is left.
     */
    private void showClearCacheDialog() {
        PromptDialogs.showThreeOptionDialog(this, "\u786e\u5b9a\u6e05\u7406\u7f13\u5b58\u5417?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.clearAppCache(CleanCacheActivity.this);
                File dir = getExternalFilesDir(null);
                if (dir != null) {
                    String path = dir.getPath() + "/apk";
                    CacheUtils.deleteDir(new File(path));
                }
                PromptDialogs.dismissDialog();
                showCacheSize();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });

    }
}
