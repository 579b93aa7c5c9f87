// Stand-in for Twitter's SDK that only lets the project's code run (signs nobody in by itself).
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
