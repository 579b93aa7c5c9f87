/*
 * Holds nullable string parameters, including limit, last_id, new_id and image sizes; only key has
 * a default, so every other argument must be passed.
 */
package com.app.aji.hcid.Model

class ParamDefault(
        var key: String?="xxx",
        var domain:String?,
        var tag:String?,
        var limit:String?,
        var last_id:String?,
        var new_id:String?,
        var img_width:String?,
        var img_height:String?,
        var thumb_size:String?
)
