/*
 * Describes one redeemable product as Gson reads it from JSON, with its point cost, catalogue
 * attributes, stock, texts, views and image.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to empty, so numeric values such as poin, stock and
 * views arrive as text and callers must convert them.
 */
data class ProductRedeem(
        @SerializedName("id")
        var id: String? = "",
        @SerializedName("poin")
        var poin: String? = "",
        @SerializedName("name")
        var name: String? =  "",
        @SerializedName("sku")
        var sku: String? = "",
        @SerializedName("brand")
        var brand: String? = "",
        @SerializedName("cat")
        var cat: String? = "",
        @SerializedName("color")
        var color: String? = "",
        @SerializedName("size")
        var size: String? = "",
        @SerializedName("stock")
        var stock: String? = "",
        @SerializedName("desc")
        var desc: String? = "",
        @SerializedName("summary")
        var summary: String? = "",
        @SerializedName("views")
        var views: String? = "",
        @SerializedName("image")
        var image: String? = ""
)
