// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from the callers
// in this tree: picks or takes photos through Android's own intents (ACTION_PICK,
// MediaStore.ACTION_IMAGE_CAPTURE) and hands them back as TResult/TImage to the TakeResultListener.
// A TakePhoto call held back until its permissions are answered.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /** The TakePhoto the call is for. */
    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
