/*
 * Holds one named entry with a url and a count from JSON; count is text, so convert it before
 * doing arithmetic.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class KomunitasInfoTop (
        @SerializedName("name")
        var name: String?="",

        @SerializedName("url")
        var url: String?="",

        @SerializedName("count")
        var count: String?=""
)
