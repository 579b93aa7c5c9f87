// Stand-in for Twitter's SDK that only lets the project's code run (signs nobody in by itself).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

/**
 * Gives out the API client.
 *
 * Test hook: nobody is signed in until a test sets {@link #signedInSession} and
 * {@link #signedInUser}. With a session set, clicking a TwitterLoginButton reports it to the
 * button's callback; with both set, verifyCredentials answers the user. Set both back to null to
 * sign out again.
 */
public class TwitterCore {

    public static TwitterSession signedInSession;
    public static User signedInUser;

    private static final TwitterCore INSTANCE = new TwitterCore();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient() {
        return new TwitterApiClient();
    }
}
