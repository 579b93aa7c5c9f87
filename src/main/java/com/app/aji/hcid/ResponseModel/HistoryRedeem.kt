/*
 * Holds one redeem history entry that Gson builds from JSON, keeping its scalar values as strings
 * and its detail items as a nested list.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values such as poin stay strings as sent, and detail defaults to an empty list
 * so a missing key yields no items.
 */
data class HistoryRedeem (
        @SerializedName("id")
        var id: String? = "",
        @SerializedName("type")
        var type: String? = "",
        @SerializedName("type_str")
        var type_str: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("event")
        var event: String? = "",
        @SerializedName("image")
        var image: String? = "",
        @SerializedName("status")
        var status: String? = "",
        @SerializedName("poin")
        var poin: String? = "",
        @SerializedName("detail")
        var detail: ArrayList<HistoryRedeemDetail>? = ArrayList<HistoryRedeemDetail>(),
        @SerializedName("date")
        var date: String? = ""
)
