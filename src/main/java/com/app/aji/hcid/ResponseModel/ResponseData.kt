/*
 * Wraps a status flag and message around a list payload of T; data stays null when absent.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseData<T>(
    @SerializedName("status") var status: Boolean? = false,
    @SerializedName("message") var message: String? = "",
    @SerializedName("data") var data: ArrayList<T>? = null
)
