/*
 * Holds one redeem-history entry that Gson fills from JSON, binding each property to its annotated
 * key.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class HistoryRedeemDetail (
        @SerializedName("type")
        var type: String?="",

        @SerializedName("status")
        var status: String?="",

        @SerializedName("title")
        var title: String?="",

        @SerializedName("date")
        var date: String?="",

        @SerializedName("note")
        var note: String?=""

        )
