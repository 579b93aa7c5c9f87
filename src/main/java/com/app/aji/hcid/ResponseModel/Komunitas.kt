/*
 * Wraps the community list from a JSON reply, and that list may be null.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Komunitas (
        @SerializedName("community")
        var community: ArrayList<KomunitasDetail>?
)
