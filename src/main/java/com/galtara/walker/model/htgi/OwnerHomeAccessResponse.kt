/*
 * Holds a list of home-access details plus a success flag.
 */
package com.galtara.walker.model.htgi

class OwnerHomeAccessResponse (
    var details: List<HomeAccessDetails>,
    var success: Boolean
)
