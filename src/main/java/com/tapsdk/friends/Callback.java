/*
 * Reports an asynchronous call's outcome: a result on success, or a TDSFriendError on failure.
 */
package com.tapsdk.friends;

import com.tapsdk.friends.exceptions.TDSFriendError;

public interface Callback<T> {
    void onSuccess(T result);

    void onFail(TDSFriendError error);
}
