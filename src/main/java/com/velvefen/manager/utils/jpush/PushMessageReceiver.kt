package com.velvefen.manager.utils.jpush

import android.content.Context
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

/**
 * The app's push receiver: alias answers go to TagAliasOperatorHelper.
 */
class PushMessageReceiver : JPushMessageReceiver() {

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
    }
}
