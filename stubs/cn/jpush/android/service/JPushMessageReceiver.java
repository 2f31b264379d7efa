/*
 * Stand-in for JPush's JPushMessageReceiver (not served by any registry): the base of the app's
 * declared receiver; onReceive turns an alias answer from JPushInterface into a JPushMessage.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) || !intent.hasExtra("code")) return;
        JPushMessage message = new JPushMessage();
        message.setSequence(intent.getIntExtra("sequence", 0));
        message.setAlias(intent.getStringExtra("alias"));
        message.setErrorCode(intent.getIntExtra("code", 0));
        onAliasOperatorResult(context, message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {}
}
