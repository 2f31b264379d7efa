/*
 * Keeps a nullable view reference that destroy() clears after use.
 */
package com.velvefen.manager.activities.pushSetting

open class BasePresenter<V : BaseView?> protected constructor(view: V) {
    protected var view: V? = view
    fun destroy() {
        view = null
    }

}
