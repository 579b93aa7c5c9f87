/*
 * Holds one banner's id, title and image as nullable mutable strings.
 */
package com.app.aji.hcid.Model

class MBanner (var banner_id: String?, var banner_title: String?, var banner_image: String?)
