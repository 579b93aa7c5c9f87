/*
 * Gson model of a login response: one Member object plus a list of Event objects.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Login (
        @SerializedName("member")
        var member : Member,
        @SerializedName("event")
        var event : ArrayList<Event>)
