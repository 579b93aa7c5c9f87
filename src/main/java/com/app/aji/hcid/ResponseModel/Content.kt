/*
 * Wraps the content JSON array, which defaults to an empty list.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Content(@SerializedName(value = "content") var content: ArrayList<ContentDetail>? = ArrayList())
