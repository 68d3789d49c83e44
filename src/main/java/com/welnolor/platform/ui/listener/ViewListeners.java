/*
 * Collects callback interfaces that views and screens use to report clicks, text and focus
 * changes, photo edits, searches, uploads and password visibility to their owners. The class holds
 * no state or logic; each nested interface is a single callback contract that an owner implements
 * and hands to a view.
 */
package com.welnolor.platform.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.welnolor.platform.model.KeyNameBean;

import java.util.List;

public class ViewListeners {


    public interface ViewClickListener {
        void onViewClick(View view);
    }

    public interface OnImageClickListener {
        void onImageClick(View view);
    }

    public interface ViewDismissListener {
        void onViewDismiss(View view);
    }

    public interface OnRelativeLayoutClickListener {
        void onRelativeLayoutClick(View view);
    }

    /**
     * Passes the EditText itself so one listener can serve several fields; the remaining arguments
     * give the start and the lengths before and after of the changed range.
     */
    public interface OnCustomEdittextChangedListener{
        void onTextChanged(EditText editText, CharSequence s, int start, int lengthBefore, int lengthAfter);
    }

    public interface OnTextChangedListener{
        void onTextChanged(String text);
    }

    public interface OnEditFocusChangeListener{
        void onFocusChange(boolean isCheck);
    }

    public interface OnEditImageClickListener{
        void onImageClick(View view);
    }

    public interface ImageClickListener {
        void onClick(View view);
    }

    /**
     * Same method shape as ImageClickListener; a separate type lets a view keep two click
     * callbacks that are set independently.
     */
    public interface ImageClickListener2 {
        void onClick(View view);
    }

    /**
     * Add and delete arrive on one listener so the owner handles both actions of a photo view in
     * one place.
     */
    public interface PhotoClickListener {
        void onDeleteClick(View view);

        void onAddClick(View view);
    }

    public interface LeaveMessageClickListener {
        void onLeaveMessageClick(View view);
    }

    public interface TitleBlueClickListener {
        void onClick(View view);
    }

    public interface OnTextClickListener {
        void onClick(View view);

        void onLongClick(View view);
    }

    public interface AddDeleteListener {
        void onAdd(View view);

        void onDelete(View view);
    }

    public interface OnSignInClickListener {
        void onAddressClick(View view);

        void onRefreshClick(View view);
    }

    /**
     * onSearch carries the entered text, while onItemClick carries the chosen KeyNameBean together
     * with its view.
     */
    public interface OnSearchListener {
        void onSearch(String text);

        void onItemClick(View view, KeyNameBean bean);
    }

    /**
     * Receives the list of photo ids each time the photos change.
     */
    public interface UploadPhotoListener {
        void onPhotosChanged(List<String> ids);
    }

    /**
     * true means the password is to be shown, false hidden.
     */
    public interface OnPasswordChangedListener {
        void onPasswordVisibilityChanged(boolean visible);
    }
}
