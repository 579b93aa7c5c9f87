/*
 * Groups a titled list of Berita items, which Gson reads from the JSON key data; the list may be
 * null.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BeritaTop(@SerializedName("title")
                     var title: String? = "",
                     @SerializedName("data")
                     var data: ArrayList<Berita>?)
