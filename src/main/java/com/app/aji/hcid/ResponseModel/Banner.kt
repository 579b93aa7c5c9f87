/*
 * Gson model for one banner item; every value, including poin, is kept as a nullable string.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id")
     var id: String? = "",
    @SerializedName("poin")
     var poin: String? = "",
    @SerializedName("name")
     var name: String? = "",
    @SerializedName("sku")
     var sku: String? = "",
    @SerializedName("image")
     var image: String? = ""

)
