/*
 * Video record of nullable strings: id, thumbnail, URL, name, date and creator.
 */
package com.app.aji.hcid.Model

class MVideo(
        var idVideo: String?,
        var thumbVideo: String?,
        var urlVideo: String?,
        var nameVideo: String?,
        var dateVideo: String?,
        var createBy: String?
)
