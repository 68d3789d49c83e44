// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree (LiveLauncher and the SDK files under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player). A live-video service, so a plain
// stand-in; no live service is reachable here.
// The answer of a live-service request: onSuccess with the data, onFailure when the service
// refused it, onError when it could not be made. (The class name is spelled as the callers write it.)
package com.easefun.polyv.foundationsdk.net;

import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

public abstract class PolyvrResponseCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(PolyvResponseBean responseBean) {
        PolyvCommonLog.d("PolyvrResponseCallback", "onFailure: " + (responseBean == null ? null : responseBean.getMessage()));
    }

    public void onError(Throwable throwable) {
        PolyvCommonLog.exception(throwable);
    }
}
