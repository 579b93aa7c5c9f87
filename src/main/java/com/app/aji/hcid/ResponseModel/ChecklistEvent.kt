/*
 * Gson model for one checklist event record, with every field held as a nullable String.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * With all parameters defaulted, keys missing from the JSON stay as empty strings rather than
 * null.
 */
data class ChecklistEvent(@SerializedName(value = "id") var id: String? = "",
                          @SerializedName(value = "type") var type: String? = "" ,
                          @SerializedName(value = "type_str") var type_str: String? = "",
                          @SerializedName(value = "poin") var poin: String? = "",
                          @SerializedName(value = "event") var event : String? = "",
                          @SerializedName(value = "activity") var activity : String? = "",
                          @SerializedName(value = "date") var date : String? = "")
