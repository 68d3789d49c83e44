/*
 * Builds a full-screen dialog for editing a signature of at most 80 characters, with save, cancel
 * and background-tap controls. The constructor inflates the layout and wires every listener once;
 * toggle() then shows or hides that same dialog instance. Saving dismisses the dialog and hands
 * the current text to the callback's onSave. While the dialog is shown, a layout listener scrolls
 * the background so the cancel button stays above the soft keyboard.
 */
package com.welnolor.platform.live.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ScreenUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SignaturePopup{
    /**
     * Created once by the constructor; toggle(), save() and the click listeners all act on this
     * single instance.
     */
    public Dialog dialog;
    private TextView cancelButton;
    private TextView saveButton;
    private SignatureCallback callback;
    private Activity activity;
    private View anchorView;
    private EditText signatureEdit;
    private LinearLayout popupBackground;

    public SignaturePopup(View anchorView, Activity activity) {
        this.activity = activity;
        this.anchorView = anchorView;
        init();
    }

    public void init() {
        createDialog();
    }
    private void createDialog(){
        // The full-screen style is paired with the window width and height being forced to the
        // screen size further down.
        dialog = new Dialog(activity, R.style.CustomAllScreenDialog);
        // Inflated without a parent, so the root's layout size attributes are not applied; the
        // window attributes set below decide the size instead.
        View views = LayoutInflater.from(activity.getApplicationContext())
                .inflate(R.layout.popup_my_signature, null);
        popupBackground = views.findViewById(R.id.popup_background);
        saveButton = (TextView) views.findViewById(R.id.signature_save);
        cancelButton = (TextView) views.findViewById(R.id.signature_cancel);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        signatureEdit = (EditText)views.findViewById(R.id.signature_edit);
        signatureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting 100 characters keeps the first 80, shows the toast and puts the
                // caret at the end. The setText call fires this callback again with length 80,
                // which fails the check, so it does not loop.
                if(s.length() > 80){
                    ToastUtils.show("最多输入80个字符");
                    signatureEdit.setText(s.subSequence(0, 80));
                    signatureEdit.setSelection(80);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.setContentView(views);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = ScreenUtils.getScreenHeight(activity);
        dialog.getWindow().setAttributes(layoutParams);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which changes the visible
        // frame that adjustForKeyboard measures.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs on every dismissal (cancel, background tap, save or toggle), so onDismiss is not
        // limited to cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(callback != null)
                    callback.onDismiss();
            }
        });
        popupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setSignatureText(String signature) {
        // When the incoming value equals the placeholder "请输入", the hint switches to the not-set
        // string and the text is cleared. Otherwise the text is set to the given value.
        if(TextUtil.isEmpty(signature) || signature.equals("请输入")){
            // The not_set string is used as the hint with an empty replacement array, so no
            // placeholders are filled in.
            signatureEdit.setHint(ResourceHelper.replacePlaceholders(ResourceHelper.getStringOrEmpty(R.string.not_set), new String[0]));
            signatureEdit.setText("");
        } else {
            signatureEdit.setText(signature);
        }
    }

    /**
     * Dismissing does not clear the EditText, so the text read afterwards is still what the user
     * typed.
     */
    private void save() {
        dialog.dismiss();
        if (callback != null) {
            callback.onSave(signatureEdit.getText().toString());
        }
    }

    /**
     * When the dialog is hidden, it is shown first and adjustForKeyboard is called after that, so
     * the views are attached to a window when they are measured.
     */
    public void toggle() {
        LogUtils.logWithTag("","showWindow====>>>");
        if (dialog.isShowing()) {
            dialog.dismiss();
            LogUtils.logWithTag("","showWindow====>>>dismiss");
        } else {
            LogUtils.logWithTag("","showWindow====>>>showAsDropDown");
            dialog.show();
            adjustForKeyboard(popupBackground, cancelButton);
        }

    }


    public void setCallback(SignatureCallback callback) {
        this.callback = callback;
    }

    /**
     * onSave receives the raw EditText content, which may be empty; onDismiss is sent for every
     * close.
     */
    public interface SignatureCallback {
        void onSave(String signature);
        void onDismiss();
    }

    /**
     * Registers a global layout listener that re-runs on every layout pass, including the one
     * caused by the keyboard opening or closing. It compares the root height with the bottom of
     * the visible frame to decide how far scrollView must scroll to keep scrollToView visible.
     */
    protected void adjustForKeyboard(final View scrollView, final View scrollToView) {
        Log.e("TAG", "1111111 =====>>>>>>>>>");
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Resetting first means the location measured below is the unscrolled position, so
                // scrollBy then gives an absolute offset rather than adding to an earlier scroll.
                scrollView.scrollTo(0, 0);
                Log.e("TAG", "测量区域=====>>>>>>>>>");
                Rect rect = new Rect();
                scrollView.getWindowVisibleDisplayFrame(rect);
                int rootViewHeight = scrollView.getRootView().getHeight();
                int rectBottom = rect.bottom;
                // 计算根视图和可见|子视图底部的可见高度差

                int heightDeifference = rootViewHeight - rectBottom;
                // Only a gap of more than 200 px is treated as an open keyboard. Example: a root
                // of 2000 and a frame bottom of 1200 give 800. A cancel button at y=1150 with
                // height 100 then gives 1250 - 1200 = 50, so the content scrolls up 50 px.
                if (heightDeifference > 200) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);

                    int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                    scrollView.scrollBy(0, scrollHeight);
                    Log.e("TAG", "测量区域=====>>>>>>>>>   大于200" + " location[1]" + location[1]);
                    Log.e("TAG", "测量区域=====>>>>>>>>>   大于200" + " scrollToView.getHeight()" + scrollToView.getHeight());
                    Log.e("TAG", "测量区域=====>>>>>>>>>   大于200" + " rect.bottom" + rect.bottom);
                    Log.e("TAG", "测量区域=====>>>>>>>>>   大于200" + " " + scrollHeight);

                } else {
                    // A gap of 200 px or less counts as no keyboard, so the content is returned to
                    // its resting position.
                    scrollView.scrollTo(0, 0);
                    Log.e("TAG", "测量区域=====>>>>>>>>>   小于200");
                }

            }
        });
    }
}
