package com.welnolor.platform.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji of the comment input's face panel: the Unicode emoticons U+1F600 to U+1F64F, with a
 * delete item closing every page of 27 cells (and the last page).
 */
public class EmojiUtils {

    private static final int PAGE_SIZE = 27;
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    /**
     * Emoji items carry their text as bytes; a delete item carries no data.
     */
    public static List<ChatMessage> getEmojiList() {
        List<ChatMessage> list = new ArrayList<>();
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            ChatMessage emoji = new ChatMessage();
            emoji.setData(new String(Character.toChars(codePoint)).getBytes());
            list.add(emoji);
            if (list.size() % PAGE_SIZE == PAGE_SIZE - 1) {
                list.add(new ChatMessage());
            }
        }
        if (list.size() % PAGE_SIZE != 0) {
            list.add(new ChatMessage());
        }
        return list;
    }

    public static boolean isDeleteItem(ChatMessage message) {
        return message.getData() == null;
    }

    /**
     * Deletes the character (a whole emoji) before the cursor, as the keyboard's delete key does.
     */
    public static void deleteEmoji(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
