// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: the thread a
// subscriber method is called on. Written from the callers in this tree.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main (UI) thread, through a Handler of the main looper. */
    MAIN,
    /** On the thread that posts the event. */
    POST,
    /** On a background thread. */
    ASYNC
}
