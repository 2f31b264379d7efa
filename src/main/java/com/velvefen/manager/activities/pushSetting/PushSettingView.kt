/*
 * Screen contract for setting the title, toasts and a progress dialog.
 */
package com.velvefen.manager.activities.pushSetting

interface PushSettingView :BaseView{
    fun showTitle(string: String?)

    fun showToast(msg: String?)

    fun showProgressDialog(loadStr: String?)

    fun dismissProgressDialog()
}
