/*
 * Maps each upstream error either to a delay timer, whose emission makes retryWhen subscribe
 * again, or to that same error, which ends the sequence; retryCount, reset on each apply, counts
 * the errors.
 */
package com.dorsanex.tvguide.network;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * For Observable.retryWhen: subscribes again after delayMs, at most maxRetries times, then passes
 * the last error on.
 */
public class RetryWhen implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMs;
    private int retryCount;

    public RetryWhen(int maxRetries, int delayMs) {
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        retryCount = 0;
        return attempts.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                // Pre-increment: with maxRetries 3, errors 1 to 3 retry and the 4th is passed on;
                // with maxRetries 0 nothing is retried.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
