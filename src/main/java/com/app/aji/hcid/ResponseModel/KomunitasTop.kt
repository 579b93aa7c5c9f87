/*
 * Pairs a title with a KomunitasInfoTop list from JSON; data has no default, so it may be null.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class KomunitasTop (
        @SerializedName("title")
        var title: String?="",

        @SerializedName("data")
        var data: ArrayList<KomunitasInfoTop>?
)
