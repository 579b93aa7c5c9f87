/*
 * Groups a profile's facebook, twitter and google entries, each a nullable DataSosmed that Gson
 * reads from JSON.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProfileSosmed(
        @SerializedName("facebook")
        var facebook : DataSosmed?,
        @SerializedName("twitter")
        var twitter : DataSosmed?,
        @SerializedName("google")
        var google : DataSosmed?



): Serializable
