// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves. Written from the
// callers in this tree: a process-wide bus (getDefault) that delivers an event posted with a tag
// to every registered object's @Subscriber method (declared or inherited) whose tag is the same and
// whose single parameter accepts the event (int/boolean parameters take the boxed events). Events
// posted without a tag go to @Subscriber methods without a tag. Delivery happens on the thread the
// subscriber's mode asks for: MAIN through a Handler of the main looper, POST on the posting
// thread, ASYNC on a background thread. Sticky events are kept per (event class, tag) and handed to
// objects that register with registerSticky.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class EventBus {

    /** The tag of events posted without one, and of @Subscriber methods declared without one. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final String TAG = "EventBus";

    private static volatile EventBus sDefault;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<Subscription>();
    private final Map<Class<?>, List<SubscriberMethod>> mMethodCache = new HashMap<Class<?>, List<SubscriberMethod>>();
    private final Map<StickyKey, Object> mStickyEvents = new LinkedHashMap<StickyKey, Object>();
    private ExecutorService mAsyncExecutor;

    private EventBus() {
    }

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Registers every @Subscriber method of the object; registering an object twice adds nothing. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            for (SubscriberMethod method : findSubscriberMethods(subscriber.getClass())) {
                if (find(subscriber, method) == null) {
                    mSubscriptions.add(new Subscription(subscriber, method));
                }
            }
        }
    }

    /** Registers the object and hands it the sticky events its @Subscriber methods take. */
    public void registerSticky(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        register(subscriber);
        List<Map.Entry<StickyKey, Object>> sticky;
        synchronized (mStickyEvents) {
            sticky = new ArrayList<Map.Entry<StickyKey, Object>>(mStickyEvents.entrySet());
        }
        for (Map.Entry<StickyKey, Object> entry : sticky) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription.target.get() == subscriber
                        && subscription.accepts(entry.getValue(), entry.getKey().tag)) {
                    dispatch(subscription, entry.getValue());
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            for (Subscription subscription : mSubscriptions) {
                Object target = subscription.target.get();
                if (target == null || target == subscriber) {
                    subscription.active = false;
                    mSubscriptions.remove(subscription);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        String eventTag = tag == null ? DEFAULT_TAG : tag;
        for (Subscription subscription : mSubscriptions) {
            if (subscription.target.get() == null) {
                mSubscriptions.remove(subscription);
            } else if (subscription.accepts(event, eventTag)) {
                dispatch(subscription, event);
            }
        }
    }

    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    /** Keeps the event as the last one of its class and tag, then posts it. */
    public void postSticky(Object event, String tag) {
        if (event == null) {
            return;
        }
        String eventTag = tag == null ? DEFAULT_TAG : tag;
        synchronized (mStickyEvents) {
            StickyKey key = new StickyKey(event.getClass(), eventTag);
            mStickyEvents.remove(key);
            mStickyEvents.put(key, event);
        }
        post(event, eventTag);
    }

    public void removeStickyEvent(Class<?> eventType) {
        removeStickyEvent(eventType, DEFAULT_TAG);
    }

    /** Drops the sticky events of that class (or a subclass of it) posted with that tag. */
    public void removeStickyEvent(Class<?> eventType, String tag) {
        if (eventType == null) {
            return;
        }
        String eventTag = tag == null ? DEFAULT_TAG : tag;
        Class<?> type = box(eventType);
        synchronized (mStickyEvents) {
            Iterator<StickyKey> keys = mStickyEvents.keySet().iterator();
            while (keys.hasNext()) {
                StickyKey key = keys.next();
                if (key.tag.equals(eventTag) && type.isAssignableFrom(key.type)) {
                    keys.remove();
                }
            }
        }
    }

    private Subscription find(Object subscriber, SubscriberMethod method) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.target.get() == subscriber && subscription.method.method.equals(method.method)) {
                return subscription;
            }
        }
        return null;
    }

    private void dispatch(final Subscription subscription, final Object event) {
        switch (subscription.method.mode) {
            case POST:
                subscription.deliver(event);
                break;
            case ASYNC:
                asyncExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        subscription.deliver(event);
                    }
                });
                break;
            case MAIN:
            default:
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        subscription.deliver(event);
                    }
                });
                break;
        }
    }

    private synchronized ExecutorService asyncExecutor() {
        if (mAsyncExecutor == null) {
            mAsyncExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "EventBus-async");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return mAsyncExecutor;
    }

    /** The @Subscriber methods of a class and of its superclasses; an override is taken once. */
    private List<SubscriberMethod> findSubscriberMethods(Class<?> clazz) {
        synchronized (mMethodCache) {
            List<SubscriberMethod> methods = mMethodCache.get(clazz);
            if (methods != null) {
                return methods;
            }
            methods = new ArrayList<SubscriberMethod>();
            List<String> signatures = new ArrayList<String>();
            for (Class<?> c = clazz; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                Method[] declared;
                try {
                    declared = c.getDeclaredMethods();
                } catch (Throwable e) {
                    Log.w(TAG, "cannot read the methods of " + c.getName(), e);
                    continue;
                }
                for (Method method : declared) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.isBridge() || method.isSynthetic()
                            || Modifier.isStatic(method.getModifiers())
                            || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    if (signatures.contains(signature)) {
                        continue;
                    }
                    signatures.add(signature);
                    method.setAccessible(true);
                    methods.add(new SubscriberMethod(method, box(method.getParameterTypes()[0]),
                            annotation.tag(), annotation.mode()));
                }
            }
            mMethodCache.put(clazz, methods);
            return methods;
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    private static final class SubscriberMethod {
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        SubscriberMethod(Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.method = method;
            this.eventType = eventType;
            this.tag = tag == null ? DEFAULT_TAG : tag;
            this.mode = mode == null ? ThreadMode.MAIN : mode;
        }
    }

    private static final class Subscription {
        final WeakReference<Object> target;
        final SubscriberMethod method;
        volatile boolean active = true;

        Subscription(Object target, SubscriberMethod method) {
            this.target = new WeakReference<Object>(target);
            this.method = method;
        }

        boolean accepts(Object event, String tag) {
            return method.tag.equals(tag) && method.eventType.isInstance(event);
        }

        /** Calls the method unless the object was unregistered after the event was posted. */
        void deliver(Object event) {
            Object receiver = target.get();
            if (!active || receiver == null) {
                return;
            }
            try {
                method.method.invoke(receiver, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "@Subscriber " + method.method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "@Subscriber " + method.method + " cannot be called", e);
            }
        }
    }

    private static final class StickyKey {
        final Class<?> type;
        final String tag;

        StickyKey(Class<?> type, String tag) {
            this.type = type;
            this.tag = tag;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof StickyKey)) {
                return false;
            }
            StickyKey other = (StickyKey) o;
            return type == other.type && tag.equals(other.tag);
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + tag.hashCode();
        }
    }
}
