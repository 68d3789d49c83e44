// Stand-in for the JMessage IM Android SDK (cn.jpush.im), which no registry serves. Written from
// the callers in this tree; part of a small in-memory replacement (see JMessageClient).
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
