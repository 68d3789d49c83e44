/*
 * Renders one labeled icon tile of course categories and account shortcuts, and routes taps on it.
 * bindItem shows the name, picks the icon by matching the name against fixed labels, toggles an
 * unread dot from the value, and stores the name in selectedName. The click listener set once in
 * onItemReady switches on that stored name, so a tap acts on the item bound last. Account entries
 * first pass checkLogin. The homepage entry may instead open a dialog offering to become a
 * lecturer, whose confirm button opens an application web page.
 */
package com.welnolor.platform.live.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformCourseListActivity;
import com.welnolor.platform.live.activity.PlatformDownloadActivity;
import com.welnolor.platform.live.activity.PlatformLiveBrandAndTypeActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.live.activity.PlatformMyCommentActivity;
import com.welnolor.platform.live.activity.PlatformMyFavoriteActivity;
import com.welnolor.platform.live.activity.PlatformMyLikeActivity;
import com.welnolor.platform.live.activity.PlatformMyPurchasedActivity;
import com.welnolor.platform.live.activity.PlatformMyReservesActivity;
import com.welnolor.platform.live.activity.PlatformMyVisitedActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PlatformWalletActivity;
import com.welnolor.platform.live.activity.WebViewActivity;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * Describe: 课程分类item
 */


public class CurriculumTypeItem extends BaseAdapterItem<KeyNameValueBean> {

    @BindView(R.id.type_iv)
    ImageView typeIv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    /**
     * Small dot indicator shown only for items whose value flags unread content.
     */
    @BindView(R.id.message_unread)
    ImageView messageUnread;
    /**
     * Context used to build intents and show dialogs; supplied once at construction.
     */
    private Activity activity;
    /**
     * Name of the item last passed to bindItem; the click listener reads it at tap time instead of
     * capturing the item.
     */
    private String selectedName;

    public CurriculumTypeItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_type;
    }

    @Override
    public void bindItem(KeyNameValueBean item, int position) {
        LogUtils.log("点击 =========1111》》》》》》》》》 " + item);
        selectedName = item.getName();
        typeTv.setText(item.getName());
        // Only the exact string "true" shows the dot; null, "TRUE" or any other value hides it
        // with GONE, so it takes no space.
        if ("true".equals(item.getValue())) {
            messageUnread.setVisibility(View.VISIBLE);
        } else {
            messageUnread.setVisibility(View.GONE);
        }
        // The name must be non-null, since switching on a null String throws NullPointerException
        // after the text is already set. A name with no matching case hits default and leaves
        // whatever image the view already shows.
        switch (item.getName()) {
            case "最热":
                typeIv.setImageResource(R.drawable.platform_curriculum_hot);
                break;
            case "最新":
                typeIv.setImageResource(R.drawable.platform_curriculum_new);
                break;
            case "免费":
                typeIv.setImageResource(R.drawable.platform_curriculum_free);
                break;
            case "专题":
                typeIv.setImageResource(R.drawable.platform_curriculum_special);
                break;
            // "更多" reuses the same drawable as "专题".
            case "更多":
                typeIv.setImageResource(R.drawable.platform_curriculum_special);
                break;
            case "我的主页":
                typeIv.setImageResource(R.drawable.platform_curriculum_homepage);
                break;
            case "钱包":
                typeIv.setImageResource(R.drawable.platform_course_wallet);
                break;
            case "下载":
                typeIv.setImageResource(R.drawable.platform_my_download);
                break;
            case "收藏":
                typeIv.setImageResource(R.drawable.platform_my_favorite);
                break;
            case "评论":
                typeIv.setImageResource(R.drawable.platform_my_message);
                break;
            case "点赞":
                typeIv.setImageResource(R.drawable.platform_my_like);
                break;
            case "历史":
                typeIv.setImageResource(R.drawable.platform_my_history);
                break;
            case "预约":
                typeIv.setImageResource(R.drawable.platform_my_order);
                break;
            case "已购买":
                typeIv.setImageResource(R.drawable.platform_my_buy);
                break;
            case "筛选":
                typeIv.setImageResource(R.drawable.platform_course_shaixuan);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemReady() {
        // The listener is attached once per holder and reads selectedName when clicked, so it
        // follows the holder when it is rebound to another item.
        typeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 =========222》》》》》》》》》 " + typeTv.getText().toString());
                // The intent targets the course list on every tap but is launched only by the
                // first three cases, which add a subject key and a title, e.g. "最新" sends subject
                // "new" and title "最新".
                Intent intent = new Intent(activity, PlatformCourseListActivity.class);
                switch (selectedName) {
                    case "最热":
                        intent.putExtra("subject", "hot");
                        intent.putExtra("title", "最热");
                        BaseActivity.launchIntent(intent);
                        break;
                    case "最新":
                        intent.putExtra("subject", "new");
                        intent.putExtra("title", "最新");
                        BaseActivity.launchIntent(intent);
                        break;
                    case "免费":
                        intent.putExtra("subject", "free");
                        intent.putExtra("title", "免费");
                        BaseActivity.launchIntent(intent);
                        break;
                    // These two labels get an icon but no tap action.
                    case "专题":
                        break;
                    case "更多":
                        break;
                    case "我的主页":
                        // Opens the profile only for a logged-in lecturer or anchor; any other
                        // logged-in user gets the become-lecturer dialog, and a logged-out user is
                        // sent to login by checkLogin.
                        if (checkLogin()) {
                            if (AppController.basicData.getActivePlatformUser().isLecturer() || AppController.basicData.getActivePlatformUser().isAnchor()) {
                                PlatformUserInfoActivity.start(activity, AppController.basicData.getPlatformUserId());
                            } else {
                                showBecomeLecturerDialog();
                            }
                        }
                        break;
                    case "钱包":
                        // The account entries below share one pattern: when checkLogin returns
                        // false the login screen has already been started, so nothing else opens.
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformWalletActivity.class);
                        }
                        break;
                    case "下载":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformDownloadActivity.class);
                        }
                        break;
                    case "收藏":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformMyFavoriteActivity.class);
                        }
                        break;
                    case "评论":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformMyCommentActivity.class);
                        }
                        break;
                    case "点赞":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformMyLikeActivity.class);
                        }
                        break;
                    case "历史":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformMyVisitedActivity.class);
                        }
                        break;
                    case "预约":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformMyReservesActivity.class);
                        }
                        break;
                    case "已购买":
                        if (checkLogin()) {
                            BaseActivity.startActivity(PlatformMyPurchasedActivity.class);
                        }
                        break;
                    // The filter entry opens without a login check, unlike the account entries.
                    case "筛选":
                        BaseActivity.startActivity(PlatformLiveBrandAndTypeActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showBecomeLecturerDialog() {
        // The dialog is shown first, then click handlers go onto the static ensureIcon and
        // cancelIcon of PromptDialogs; both dismiss it, and confirm then opens the application
        // page.
        PromptDialogs.showModeratorDialog(activity);
        PromptDialogs.ensureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                openApplyAnchorPage();
            }
        });

        PromptDialogs.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * 检测是否登录
     */
    private boolean checkLogin() {
        // Login state comes from the stored boolean "platform_is_login"; when it is false the
        // login activity is started and false tells the caller to skip its own navigation.
        if (!SpUtils.getBoolean("platform_is_login")) {
            BaseActivity.startActivity(PlatformLoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    private void openApplyAnchorPage() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String url = "https://dev.courses.example/share/apply-anchor?from=2";
        // User details are appended only when an active user exists and has a non-empty mobile;
        // otherwise the page opens with just the base query.
        if (AppController.basicData.getActivePlatformUser() != null && !TextUtils.isEmpty(AppController.basicData.getActivePlatformUser().getUser_mobile())) {
            url = url + "&mobile=" + AppController.basicData.getActivePlatformUser().getUser_mobile();
            // The nickname goes through Uri.encode so spaces and non-ASCII characters survive in
            // the query, e.g. "A B" becomes "A%20B"; the mobile is appended as is.
            url = url + "&name=" + Uri.encode(AppController.basicData.getActivePlatformUser().getUser_nickname());
        }
        intent.putExtra("url", url);
        // Page title comes from the become_lecturer string resource through ResourceHelper.
        intent.putExtra("title", ResourceHelper.getStringOrEmpty(R.string.become_lecturer));
        BaseActivity.launchIntent(intent);
    }
}
