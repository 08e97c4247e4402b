package com.taptap.sdk.net;

/**
 * Stand-in for the sign-in service's network answers.
 */
public class Api {

    public interface ApiCallback<T> {
        void onSuccess(T result);

        void onError(Throwable t);
    }
}
