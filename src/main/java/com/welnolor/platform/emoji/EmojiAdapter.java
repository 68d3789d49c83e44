/*
 * Feeds a grid or list of emoji cells from a list of chat messages. Each cell shows either the
 * decoded message text in an emoji-aware text view or a delete icon. Recycled cell views are
 * reused through a holder stored in the view's tag, so layout lookups happen only when a new cell
 * is inflated.
 */
package com.welnolor.platform.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welnolor.platform.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private List<ChatMessage> messages;
    private LayoutInflater inflater;

    public EmojiAdapter(Context context, List<ChatMessage> messages) {
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null message list is treated as empty rather than failing.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating and resolving child views only for new cells keeps scrolling cheap; recycled
        // cells take the holder saved in setTag below.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.chat_item_emoji, null);
            holder = new ViewHolder();
            holder.emojiText = (EmojiconTextView) convertView.findViewById(R.id.itemEmoji);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessage message = messages.get(position);
        // Both branches set both views' visibility, because a recycled cell may last have shown
        // the other kind of item.
        if (EmojiUtils.isDeleteItem(message)) {
            holder.emojiText.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.emojiText.setText(message.getDecodedText());
            holder.emojiText.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the two child views of one cell so getView does not look them up again.
     */
    class ViewHolder {
        public ImageView deleteIcon;
        public EmojiconTextView emojiText;
    }
}
