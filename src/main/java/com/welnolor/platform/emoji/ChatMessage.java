/*
 * Holds a chat message as raw bytes and turns them back into a string on request.
 */
package com.welnolor.platform.emoji;

public class ChatMessage {

    private String text;
    private byte[] data;

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDecodedText() {
        if (null == data) {
            return null;
        }
        // Decodes with the platform default charset, so callers get null rather than an exception
        // when no data is set.
        return new String(data);
    }
}
