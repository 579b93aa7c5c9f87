/*
 * Pairs a nullable id and name with a status flag and an integer poin.
 */
package com.app.aji.hcid.Model

class MChecklist (var id: String?, var name: String?, var isStatus: Boolean, var poin: Int)
