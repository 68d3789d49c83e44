/*
 * Shows a notice that can't be cancelled and in which two bracketed titles in the text act as
 * links that open a web view activity. The accept button stores false under "isShowPolicy" and
 * closes the dialog. The refuse button closes it, stores true and then ends the app's activities.
 * showDialog is the entry point and shows the fragment on the top activity's fragment manager; all
 * views are built in onCreateView.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.WebViewActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class InfoReminderDialogFragment extends DialogFragment {


    private Button sureButton,refuseButton;
    private TextView textView;
    private View view;

    /**
     * Takes no arguments; every view and span is built later in onCreateView.
     */
    public static InfoReminderDialogFragment newInstance(){
        return new InfoReminderDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The style has to be set in onCreate, before the dialog is created, or it has no effect.
        setStyle( STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar );

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

            // Inflating with a null parent means the root's layout_ attributes are not applied
            // against the container.
            view = inflater.inflate(R.layout.cl_info_reminder_layout,null );
            // getDialog() is non-null here only because the fragment is shown as a dialog, as
            // showDialog does. Added as a plain fragment, this line would fail.
            Window dialogWindow = getDialog().getWindow();
            // A transparent window background lets only the inflated layout's own background show
            // around the content.
            dialogWindow.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            sureButton = (Button) view.findViewById(R.id.sure);
            refuseButton = (Button) view.findViewById(R.id.refuse);
            textView = (TextView) view.findViewById(R.id.text);
            String text = "1、在浏览使用时，我们会收集、使用设备标识信用用于推荐。\n" +
                    "2、我们可能会申请位置权限，用于帮助你在发布的信息中展示位置或丰富信息推荐维度。城市位置无需使用位置权限，仅通过IP地址确定“城市频道”中的城市及相关信息，不会收集精确位置信息。\n" +
                    "3、你可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
            // The spans below use fixed character offsets into this string, so any edit to points
            // 1 or 2 moves the titles and the offsets have to be recounted.
            SpannableString ss = new SpannableString(text);
            // 129-135 为“《用户协议》”，136-142 为“《隐私政策》”
            ss.setSpan(new BackgroundColorSpan(ResourceHelper.getColorValue(R.color.white)),129 ,135, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Tapping this range builds an intent with the top activity as context and passes the
            // page url and a title as extras. Taps reach it only because a LinkMovementMethod is
            // set further down.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick ( @NonNull View widget ) {
                    //点击要触发的事件

                    Intent intent = new Intent(AppManager.getInstance().getTopActivity(), WebViewActivity.class);
                    intent.putExtra("url","https://www.platform.example/agreement?mobile=");
                    intent.putExtra("title","用户协议");
                    BaseActivity.launchIntent(intent);

                }
            },129 , 135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Overrides the draw state for the same range: the text takes color c5c7fff and the
            // underline is turned off.
            ss.setSpan(new UnderlineSpan(){
                @Override
                public void updateDrawState ( @NonNull TextPaint ds ) {
                    ds.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    ds.setUnderlineText(false);//下划线
                }

            },129 , 135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second title uses the same three spans as the first. Each span ends at an
            // exclusive end offset, so characters 136 to 141 are covered.
            ss.setSpan(new BackgroundColorSpan(ResourceHelper.getColorValue(R.color.white)),136 ,142, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick ( @NonNull View widget ) {
                    //点击要触发的事件
                    Intent intent = new Intent(AppManager.getInstance().getTopActivity(), WebViewActivity.class);
                    intent.putExtra("url","https://www.platform.example/yinsizhengce?mobile=1");
                    intent.putExtra("title","隐私政策");
                    BaseActivity.launchIntent(intent);

                }
            },136 , 142, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(){
                @Override
                public void updateDrawState ( @NonNull TextPaint ds ) {
                    ds.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    ds.setUnderlineText(false);//下划线
                }

            },136 , 142, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With cancelling off, back presses and outside touches do nothing, so the user has to
            // pick one of the two buttons.
            setCancelable(false);
            textView.setText(ss);
            // Without this movement method the ClickableSpans would draw but would never receive
            // taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // This has to run after the findViewById calls above, because the listeners are
            // attached to those fields.
            setupButtons();
            LogUtils.log("onCreateView==============>>>>>>>>>>> ");

        return view;
    }

    private void setupButtons() {
        // Accept records false for the "isShowPolicy" key and only closes the dialog.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                SpUtils.putBoolean("isShowPolicy",false);
                dismiss();

            }
        });

        // Refuse closes the dialog, records true for the same key and then shuts the app down
        // through exitApp.
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
               dismiss();
               SpUtils.putBoolean("isShowPolicy",true);
               exitApp();
            }
        });
    }

    /**
     * Expects getTopActivity() to return a non-null activity. The fragment is added with an empty
     * tag.
     */
    public void showDialog(){
        LogUtils.log("Showwindow =============>>>>>>>>>>>>>");
        show(AppManager.getInstance().getTopActivity().getFragmentManager(),"");
    }

    /**
     * Asks AppManager to finish all activities, then finishes the current activity separately when
     * one is reported.
     */
    public void exitApp(){
        AppManager.getInstance().finishAll();
        Activity  activity= AppManager.getInstance().getCurrentActivity();
        if(activity != null )
            activity.finish();
    }
}
