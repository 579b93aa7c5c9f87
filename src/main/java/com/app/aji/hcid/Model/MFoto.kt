/*
 * Photo record of nullable strings, marked Serializable so instances can go through Java
 * serialization.
 */
package com.app.aji.hcid.Model

import java.io.Serializable

class MFoto (
        var idPhoto: String?,
        var urlPhoto: String?,
        var namePhoto: String?,
        var datePhoto: String?,
        var createBy: String?
):Serializable
