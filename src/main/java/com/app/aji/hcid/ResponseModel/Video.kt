/*
 * Gson model of one video item: each field is read from the JSON key named in its SerializedName.
 * Serializable allows putting it in an Intent or Bundle.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only video and video_url are non-null; the rest accept null from JSON.
 */
data class Video (
    @SerializedName("id") var id : String? = "",
    @SerializedName("title") var title : String? = "",
    @SerializedName("klub") var klub : String? = "",
    @SerializedName("domain") var domain : String? = "",
    @SerializedName("image_thumb") var image_thumb : String? = "",
    @SerializedName("image_big") var image_big : String? = "",
    @SerializedName("detail_url") var detail_url : String? = "",
    @SerializedName("video") var video : String = "",
    @SerializedName("video_url") var video_url : String = ""

) : Serializable { }
