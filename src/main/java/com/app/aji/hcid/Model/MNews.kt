/*
 * Serializable news record whose constructor fields are all nullable strings.
 */
package com.app.aji.hcid.Model

import java.io.Serializable

class MNews (
        var id: String?,
        var titleNews: String?,
        var imageNews: String?,
        var createByNews: String?,
        var dateNews: String?,
        var descNews: String?
):Serializable{
    /**
     * Not a constructor parameter, so it starts empty until assigned.
     */
    var htmlNews: String?=""
}
