// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. A plain stand-in: no platform app or
// account is reachable here, so sharing and authorizing answer through
// PlatformActionListener.onError that the platform app is not available.
package cn.sharesdk.dingding.friends;

import cn.sharesdk.framework.Platform;

public class Dingding extends Platform {

    public static final String NAME = "Dingding";

    public Dingding() {
        super(NAME);
    }
}
