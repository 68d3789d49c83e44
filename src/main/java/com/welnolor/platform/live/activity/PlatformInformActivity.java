/*
 * Screen for reporting a video or a comment. It reads the target id, moderator name and resource
 * type from the intent extras and shows a header line naming the moderator. It loads the report
 * reasons into the base class's list and submits the chosen reason together with optional free
 * text. A selection arrives as a reason id through the event bus tag SelectedReportReason; this
 * stores the id, marks the matching item and brightens the submit button. Submitting is refused
 * with a toast until a selection has arrived, and a successful save shows the server's success
 * text and closes the screen.
 */
package com.welnolor.platform.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformReportReason;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformInformItem;
import com.welnolor.platform.ui.base.BaseLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformInformActivity extends BaseLoadingActivity<PlatformReportReason.ListBean> {

    //主布局
    @BindView(R.id.inform_background)
    ConstraintLayout informBackground;
    //标题
    @BindView(R.id.inform_title)
    ImageText informTitle;
    @BindView(R.id.inform_creat_by)
    TextView informCreatBy;
    @BindView(R.id.inform_other_reason)
    EditText informOtherReason;
    @BindView(R.id.inform)
    TextView inform;
    @BindView(R.id.inform_other_reason_size)
    TextView informOtherReasonSize;
    //接收id
    private String reportId;
    /**
     * Shown in the header after an @. String.valueOf turns a missing extra into the text null
     * rather than failing.
     */
    private String moderatorName;
    private String resourceType; //资源类型（1 为视频，其他为评论）
    /**
     * Stays null until a selection event arrives. submitReport checks it before calling the server
     * and sends it as the reason id.
     */
    private String selectedReason;        //选中的举报原因id

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_inform;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Reasons are listed in a single vertical column.
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public String getNoMoreText() {
        // Empty text for the base list's end-of-list message.
        return "";
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        // Every row, whatever its view type, uses the same reason item.
        return new PlatformInformItem(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        informTitle.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        inform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReport();
            }
        });

        // The submit button starts at 60% opacity and only goes to full opacity once a reason is
        // selected. It still receives clicks while dimmed, so submitReport does its own check.
        inform.setAlpha(0.6f);
        informOtherReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length out of 100, for example 37/100.
                informOtherReasonSize.setText(charSequence.length() + "/100");
                // If a paste pushes the text past 100 characters, for example to 120, it is cut
                // back to the first 100 and the cursor is moved to the end. That setText fires
                // this callback again with length 100, which updates the counter and goes no
                // further.
                if (charSequence.length() > 100) {
                    informOtherReason.setText(informOtherReason.getText().toString().substring(0, 100));
                    informOtherReason.setSelection(informOtherReason.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Hands the root layout and the reason input to the base class's keyboard handling.
        listenForKeyboard(informBackground, informOtherReason);

    }

    @Override
    protected void initData() {
        //获取传参
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, all three fields stay null.
        if (bundle != null) {
            reportId = bundle.getString("id");
            moderatorName = bundle.getString("moderatorName");
            resourceType = bundle.getString("resource_type");
        }

        String type = "";
        // Type 1 labels the target as a video and every other value as a comment. The label ends
        // the header line.
        if (resourceType.equals("1")) {
            type = "视频";
        } else {
            type = "评论";
        }

        // The name is HTML-escaped before it goes inside the coloured font tag, so characters such
        // as < or & in a name show as text instead of changing the markup.
        String content = "举报" + "<font color=\"#4A6CF5\">@" + TextUtils.htmlEncode(String.valueOf(moderatorName)) + " </font>" + "的" + type;
        Spanned spanned;
        // API 24 and later take the flags argument; older releases only have the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(content);
        }
        informCreatBy.setText(spanned);

        //网络请求
        requestReportReasons();
    }

    private void requestReportReasons() {
        subscribe(PlatformApi.getInstance().fetchReportReasons(), new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                // The response arrives as Object and is cast to the wrapper that holds the reason
                // list.
                PackResponse<PlatformReportReason> response = (PackResponse<PlatformReportReason>) data;
                super.onNext(response);
                String str = response.getCode();
                // Only code 200 changes the screen here.
                switch (str) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        EventBus.getDefault().registerSticky(this);
                        // A non-empty list goes to the base class's setData with loading state 0.
                        // An empty list switches to state 4 with a no-content icon and an empty
                        // message.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            setData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformLiveVideoResourceList : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Adjust-resize shrinks the window when the keyboard opens, so the reason input stays
        // reachable.
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void submitReport() {
        // No server call is made until a reason id has been received.
        if (TextUtils.isEmpty(selectedReason)) {
            ToastUtils.show("请选择举报理由");
            return;
        }

        // Sends the resource type, target id, selected reason id and the free text. The text is
        // not checked here and may be empty.
        PlatformApi.getInstance().saveReport(resourceType, reportId, selectedReason, informOtherReason.getText().toString()).subscribe(new LoadingSubscriber<PackResponse<String>>(this) {

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                LogUtils.log("response.getCode()" + response.getCode());
                LogUtils.log("response.getMsg()" + response.getMsg());
                String str = response.getCode();
                switch (str) {
                    case "200":
                        // The toast text comes from the success field of the first message entry.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 savePlatformReport : " + e.getMessage());
            }
        });
    }

    @Subscriber(tag = "SelectedReportReason")
    public void SelectedReportReason(String reason) {
        LogUtils.log("收到通知 SelectedReportReason 0 : " + reason);
        LogUtils.log("收到通知 SelectedReportReason 1 : " + dataList);
        // An empty reason, or an event that arrives before the list has loaded, is ignored and
        // keeps the previous selection.
        if (TextUtils.isEmpty(reason) || dataList == null) {
            return;
        }
        selectedReason = reason;
        // Only the item whose id equals the reason gets is_selected true and every other item gets
        // false, so at most one row is marked. For example, reason 3 over ids 1, 3 and 5 marks
        // only the second item.
        for (int i = 0; i < dataList.size(); i++) {
            if (selectedReason.equals(dataList.get(i).getId())) {
                dataList.get(i).setIs_selected(true);
                LogUtils.log("收到通知 SelectedReportReason刷新数据 : true");
            } else {
                dataList.get(i).setIs_selected(false);
                LogUtils.log("收到通知 SelectedReportReason刷新数据 : false");
            }
        }
        // Redraws every row so the old and new marks both refresh.
        adapterWrapper.notifyDataSetChanged();
        inform.setAlpha(1f);
    }
}
