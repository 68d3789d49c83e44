// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from the callers
// in this tree: picks or takes photos through Android's own intents (ACTION_PICK,
// MediaStore.ACTION_IMAGE_CAPTURE) and hands them back as TResult/TImage to the TakeResultListener.
// Wraps a TakePhoto so that each pick or capture first asks the InvokeListener (which checks the
// permissions) and runs only when it answers GRANTED or NOT_NEED.
package com.jph.takephoto.permission;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {

    /** What the bound proxy also is, so a held-back call can be run on the wrapped TakePhoto. */
    public interface Bound {
        TakePhoto getDelegate();
    }

    private final InvokeListener listener;
    private TakePhoto delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(TakePhoto takePhoto) {
        this.delegate = takePhoto;
        return Proxy.newProxyInstance(takePhoto.getClass().getClassLoader(),
                new Class<?>[]{TakePhoto.class, Bound.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Bound.class) {
            return delegate;
        }
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (method.getName().startsWith("onPick") && listener != null) {
            PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(proxy, method, args));
            if (type != PermissionManager.TPermissionType.GRANTED && type != PermissionManager.TPermissionType.NOT_NEED) {
                return null;
            }
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
