// Stand-in for Twitter's SDK that only lets the project's code run (signs nobody in by itself).
package com.twitter.sdk.android.core;

import android.content.Context;

/** Setup entry point; the stand-in has nothing to set up. */
public class Twitter {

    public static void initialize(Context context) {
    }
}
