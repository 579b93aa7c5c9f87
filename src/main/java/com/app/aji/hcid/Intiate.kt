/*
 * Initializes the Facebook SDK when the application starts, then activates its app event logging.
 */
package com.app.aji.hcid

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class Intiate: Application() {

    override fun onCreate() {
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
    }
}
