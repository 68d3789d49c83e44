/*
 * Supplies the retry logic for RxJava retryWhen. Each upstream error is paired with an attempt
 * number. Connection and timeout errors resubscribe after a growing delay. Any other error, or a
 * timeout error past the allowed count, is passed on unchanged and ends the stream.
 */
package com.welnolor.platform.net.retry;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 连接或超时错误时按递增延时重试，超过次数后抛出原错误
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries = 3;
    private long initialDelay = 3000;
    private long delayIncrement = 3000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // Zipping with range(1, maxRetries + 1) numbers the errors 1 to 4 with the defaults, so at
        // most four errors are ever taken.
        return errors.zipWith(Observable.range(1, maxRetries + 1), new Func2<Throwable, Integer, RetryAttempt>() {
            @Override
            public RetryAttempt call(Throwable throwable, Integer attempt) {
                return new RetryAttempt(throwable, attempt);
            }
        }).flatMap(new Func1<RetryAttempt, Observable<?>>() {
            @Override
            public Observable<?> call(RetryAttempt attempt) {
                if (attempt.error instanceof ConnectException
                        || attempt.error instanceof SocketTimeoutException
                        || attempt.error instanceof TimeoutException) {
                    if (attempt.retryCount < maxRetries + 1) {
                        // The delay is initialDelay + (attempt - 1) * delayIncrement, so attempts
                        // 1, 2 and 3 wait 3000, 6000 and 9000 ms. The fourth error fails the count
                        // check above and is rethrown below.
                        return Observable.timer(initialDelay + (attempt.retryCount - 1) * delayIncrement,
                                TimeUnit.MILLISECONDS);
                    }
                }
                return Observable.error(attempt.error);
            }
        });
    }

    private class RetryAttempt {
        private int retryCount;
        private Throwable error;

        public RetryAttempt(Throwable throwable, int attempt) {
            this.retryCount = attempt;
            this.error = throwable;
        }
    }
}
