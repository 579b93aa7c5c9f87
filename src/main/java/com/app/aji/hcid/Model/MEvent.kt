/*
 * Holds an event's id, image, tglEvent and title, each a nullable mutable string.
 */
package com.app.aji.hcid.Model

class MEvent (
        var id: String?,
        var imageEvent: String?,
        var tglEvent: String?,
        var titleEvent: String?
)
