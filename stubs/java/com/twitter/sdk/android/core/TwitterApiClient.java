// Stand-in for Twitter's SDK that only lets the project's code run (signs nobody in by itself).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {

    public AccountService getAccountService() {
        return new AccountService();
    }
}
