/*
 * Gson maps the JSON keys "id" and "value" onto two nullable, mutable strings.
 */
package com.app.aji.hcid.Model

import com.google.gson.annotations.SerializedName

data class DefaultModel(
        @SerializedName("id")
        var id: String?,

        @SerializedName("value")
        var value: String?
)
