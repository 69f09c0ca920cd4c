/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.RetryStrategy (see
 * GooglePlayDriver here): how a failed job is retried; the host here retries none.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();

    private RetryStrategy() {
    }
}
