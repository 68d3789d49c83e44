/*
 * Wraps ListPopupBase for a list of strings, each string serving as its own row label. A tap
 * forwards the row's position to the optional ChoiceListener and then closes the popup;
 * onDismissed forwards to the listener's onDismiss.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

/**
 * Menu of plain text entries; a tap reports the entry's position and closes the menu.
 */
public class ChoicePopup extends ListPopupBase<String> {

    private ChoiceListener listener;

    public ChoicePopup(TextView anchor, Activity activity, List<String> items) {
        super(activity, anchor, items);
    }

    @Override
    protected String getItemName(String item) {
        return item;
    }

    @Override
    protected void onItemSelected(int position) {
        // The listener is optional; with none set, a tap only closes the popup.
        if (listener != null) {
            listener.onItemSelected(position);
        }
        dismiss();
    }

    @Override
    protected void onDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public interface ChoiceListener {
        void onItemSelected(int position);

        void onDismiss();
    }
}
