// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. A plain stand-in: no platform app or
// account is reachable here, so sharing and authorizing answer through
// PlatformActionListener.onError that the platform app is not available.
// A message WeChat hands to the app's WXEntryActivity.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
