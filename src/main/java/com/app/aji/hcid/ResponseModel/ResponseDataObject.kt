/*
 * Same envelope as the list form, but data holds one T, null when absent.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseDataObject<T>(
    @SerializedName("status") var status: Boolean? = false,
    @SerializedName("message") var message: String? = "",
    @SerializedName("data") var data: T? = null
)
