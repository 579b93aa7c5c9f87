/*
 * Pairs nullable BeritaTop news and KomunitasTop community entries from one JSON object.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class TopInfo(
    @SerializedName("news")
    var news: BeritaTop?,
    @SerializedName("community")
    var community: KomunitasTop?
)
