/*
 * Carries a username, uid and status as nullable strings, decoded from same-named JSON keys and
 * Java-serializable.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DataSosmed(
    @SerializedName("username")
    var username: String? = "",
    @SerializedName("uid")
    var uid: String? = "",
    @SerializedName("status")
    var status: String? = ""
) : Serializable
