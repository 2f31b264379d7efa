/*
 * Backs the push subscription screen. load sets the title and starts an alias query through
 * TagAliasOperatorHelper, and no result comes back here. uploadLogs reads stored LogEvent rows
 * from LitePal, caps them at 3000, passes each one to AliLogUploadManager and reports to the view
 * by toast. Every view call uses view!!, so it throws if the view is null.
 */
package com.velvefen.manager.activities.pushSetting

import android.content.Context
import com.velvefen.manager.MyApplication
import com.velvefen.manager.model.LogEvent
import com.velvefen.manager.utils.AliLogUploadManager
import com.velvefen.manager.utils.jpush.TagAliasOperatorHelper
import java.util.ArrayList
import org.litepal.LitePal

class PushSettingPresenter(view: PushSettingView) : BasePresenter<PushSettingView>(view) {

    fun load(context: Context) {

        view!!.showTitle("订阅设置")

        getAllTags()
    }

    fun getAllTags(){
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        // 查询别名
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_GET
        // ACTION_GET with isAliasAction set to true asks for the current alias, not the tags. The
        // value 100 is passed through unchanged.
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance()!!.handleAction(
            MyApplication.instance, 100, tagAliasBean
        )
    }

    fun uploadLogs() {
        val logList: MutableList<LogEvent> = ArrayList()
        // No ordering is given, so the offset skips the leading rows in the database's default
        // order. For example, 3500 rows give an offset of 500, and rows 501 to 3500 are uploaded.
        if ((LitePal.count(LogEvent::class.java)) > 3000) {
            // 只上传最新的3000条
            val mList: List<LogEvent> = LitePal.limit(3000).offset(
                (LitePal.count(LogEvent::class.java)) - 3000
            ).find(
                LogEvent::class.java)
            logList.addAll(mList)
        } else {
            val mList = LitePal.findAll(LogEvent::class.java)
            logList.addAll(mList)
        }

        // An empty table ends here with a toast, before any upload.
        if (logList.size == 0) {
            view!!.showToast("没有日志记录")
            return
        }

        for (logEvent: LogEvent in logList) {
            AliLogUploadManager.uploadAliLog(logEvent)
        }
        // This toast follows the loop directly, and no result from uploadAliLog is inspected.
        view!!.showToast("上传成功！")
    }


}
