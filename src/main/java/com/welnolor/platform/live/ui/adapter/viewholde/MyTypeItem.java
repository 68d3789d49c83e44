/*
 * Shows one profile statistic, such as follows, fans, likes or videos, as a label with its count,
 * and reacts to taps by key. The one-argument constructor leaves userId and nickname null, which
 * the click handling treats as the viewer's own profile; the three-argument form is for another
 * user. bindItem stores the key and value that the listener from onItemReady switches on at tap
 * time.
 */
package com.welnolor.platform.live.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.live.activity.PlatformMyFansActivity;
import com.welnolor.platform.live.activity.PlatformMyFollowActivity;
import com.welnolor.platform.live.activity.PlatformMyVideoActivity;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;

import org.simple.eventbus.EventBus;

public class MyTypeItem extends BaseAdapterItem<KeyNameValueBean> {

    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    @BindView(R.id.type_count)
    TextView typeCount;
    private Activity activity;
    private String typeKey;//item类型
    private String typeValue;//点赞数
    /**
     * Null for the own profile; passed as the "id" extra to the follow and fans screens.
     */
    private String userId;
    private String nickname;

    public MyTypeItem(Activity activity) {
        this.activity = activity;
    }
    public MyTypeItem(Activity activity,String userId, String nickName) {
        this.activity = activity;
        this.userId=userId;
        this.nickname=nickName;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_my_type;
    }

    @Override
    public void bindItem(KeyNameValueBean item, int position) {
        typeTv.setText(item.getName());
        // The value string is both the displayed count and the like total shown in the dialog.
        typeCount.setText(item.getValue());
        typeKey = item.getKey();
        typeValue = item.getValue();
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        typeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 。。。。。 ： "+typeKey);
                // Login is demanded only on the own profile (no userId) while logged out; another
                // user's profile opens for anyone.
                if(TextUtils.isEmpty(userId) && !SpUtils.getBoolean("platform_is_login")) {
                    BaseActivity.startActivity(PlatformLoginActivity.class);
                    return;
                }
                Intent intent=null;

                // typeKey must be non-null here, as switching on a null String throws
                // NullPointerException; unknown keys do nothing.
                switch (typeKey) {
                    case "myFollow":
                        intent=new Intent(activity, PlatformMyFollowActivity.class);
                        break;
                    case "myFans":
                        intent=new Intent(activity, PlatformMyFansActivity.class);
                        break;
                    case "myLike":
                        showLikesDialog();
                        break;
                    case "myVideo":
                        // With neither nickname nor userId the own video list opens; otherwise
                        // true is posted on the event bus under the tag "scrollerToVideo" for
                        // whichever subscriber handles it.
                        if(TextUtils.isEmpty(nickname) && TextUtils.isEmpty(userId)){
                            BaseActivity.startActivity(PlatformMyVideoActivity.class);
                        }else {
                            EventBus.getDefault().post(true,"scrollerToVideo");
                        }
                        break;
                    default:
                        break;
                }
                // Only the follow and fans cases set an intent, so only they reach this launch,
                // carrying userId, which is null on the own profile.
                if(intent!=null){
                    intent.putExtra("id",userId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }
    /**
     * 展示点赞数dialog
     */
    private void showLikesDialog() {
        // On the own profile the nickname is taken from the active user each time the dialog is
        // shown.
        String title = nickname;
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(userId)) {
            title = AppController.basicData.getActivePlatformUser().getUser_nickname();
        }
        // The count is wrapped in a colored font tag, e.g. a value of "12" gives 共获得<font
        // color="#4869f3">12</font>个赞.
        String htmlText = "共获得<font color=\"#4869f3\">" + typeValue + "</font>个赞";
        PromptDialogs.showContentDialog(activity, title, htmlText);
        // The primary button's handler is set on the static view after showContentDialog and only
        // dismisses.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }
}
