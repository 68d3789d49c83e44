// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: marks a public
// one-parameter method as receiver of the events posted with its tag. Written from the callers
// in this tree (@Subscriber, @Subscriber(tag = "..."), @Subscriber(mode = ThreadMode.MAIN)).
package org.simple.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** Events posted without a tag carry {@link EventBus#DEFAULT_TAG}. */
    String tag() default EventBus.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
