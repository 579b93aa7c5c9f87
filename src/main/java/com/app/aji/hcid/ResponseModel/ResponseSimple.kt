/*
 * Envelope with only status and message, for replies that carry no data payload.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseSimple(
    @SerializedName("status") var status: Boolean? = false,
    @SerializedName("message") var message: String? = ""
)
