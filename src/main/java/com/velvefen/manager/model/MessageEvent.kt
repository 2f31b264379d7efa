/*
 * Event payload that carries a required action plus an optional flag, up to five strings and a
 * bitmap. Each secondary constructor delegates to the primary one and fills only the fields it
 * takes, so the rest stay false or null.
 */
package com.velvefen.manager.model

import android.graphics.Bitmap

class MessageEvent(@JvmField var action: String) {

    constructor(action: String, b: Boolean):this(action){
        this.b = b
    }

    constructor(action: String, s0: String?, s1: String?):this(action){
        this.s0 = s0
        this.s1 = s1
    }

    constructor(action: String, b: Boolean, s0: String?):this(action){
        this.b = b
        this.s0 = s0
    }

    /**
     * Next to the (action, s0, s1) constructor, a bare null as the third argument is ambiguous, so
     * callers must pass a typed value.
     */
    constructor(action: String, s0: String?, bitmap: Bitmap?):this(action){
        this.s0 = s0
        this.bitmap = bitmap
    }

    constructor(action: String,s0: String?):this(action){
        this.s0 = s0
    }

    constructor(action: String,s0: String?,s1: String?,s2: String?):this(action){
        this.s0 = s0
        this.s1 = s1
        this.s2 = s2
    }

    constructor(action: String,s0: String?,s1: String?,s2: String?,s3: String?):this(action){
        this.s0 = s0
        this.s1 = s1
        this.s2 = s2
        this.s3 = s3
    }

    constructor(action: String,s0: String?,s1: String?,s2: String?,s3: String?,s4: String?):this(action){
        this.s0 = s0
        this.s1 = s1
        this.s2 = s2
        this.s3 = s3
        this.s4 = s4
    }

    @JvmField
    var b = false
    var s0: String? = null
    var s1: String? = null
    var s2: String? = null
    var s3: String? = null
    var s4: String? = null
    var bitmap: Bitmap? = null

}
