// Stand-in for Twitter's SDK that only lets the project's code run (signs nobody in by itself).
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

/** Answers with the user a test signed in through TwitterCore, otherwise with a failure. */
public class AccountService {

    public Call verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new Call();
    }

    /** Answers at once, on the calling thread. */
    public static class Call {

        public void enqueue(Callback<User> callback) {
            if (TwitterCore.signedInSession != null && TwitterCore.signedInUser != null) {
                callback.success(new Result<>(TwitterCore.signedInUser));
            } else {
                callback.failure(new TwitterException("No Twitter account is signed in"));
            }
        }
    }
}
