// Stand-in for Twitter's SDK that only lets the project's code run (signs nobody in by itself).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
