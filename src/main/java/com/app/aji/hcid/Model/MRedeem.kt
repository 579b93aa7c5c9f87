/*
 * Redeem item whose four fields, pointRedeem included, are non-null strings.
 */
package com.app.aji.hcid.Model

class MRedeem  (
        var idRedeem: String,
        var imgRedeem: String,
        var nameRedeem: String,
        var pointRedeem:String)
