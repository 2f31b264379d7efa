/*
 * Process-wide mutable session values; CommonUtils.header refills token from preferences when it
 * is empty.
 */
package com.velvefen.manager.utils

object Global {
    var token = ""
    var userTel = ""
    var alias = ""
}
