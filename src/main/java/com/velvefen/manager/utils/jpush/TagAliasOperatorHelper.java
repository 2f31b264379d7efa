/*
 * Routes push alias requests and their answers through one shared instance. handleAction stores
 * each request under its sequence number and starts the matching JPush call. When the push
 * receiver delivers an answer, onAliasOperatorResult looks the request up by that sequence to
 * learn which action it was, posts the matching event and logs a line. A later request with the
 * same sequence replaces the earlier one in the cache.
 */
package com.velvefen.manager.utils.jpush;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.velvefen.manager.model.MessageEvent;
import com.velvefen.manager.utils.AliLogSaveUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends alias operations to the push service and turns their answers into MessageEvents.
 */
public class TagAliasOperatorHelper {
    /**
     * Values for TagAliasBean.action. Any other value is cached but starts no push call.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_GET = 5;

    private static TagAliasOperatorHelper mInstance;

    /**
     * The latest bean sent under each sequence; an answer is matched to it by its sequence.
     */
    private final SparseArray<TagAliasBean> setActionCache = new SparseArray<>();

    /**
     * Synchronized lazy creation, so handleAction and the receiver's callback always share one
     * cache.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Cached before the push call, because the answer carries only the sequence and is matched
        // back to this bean through it.
        setActionCache.put(sequence, tagAliasBean);
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    /**
     * A query answer posts "setPushState", a set answer "reconnectComplete"; each is true when the
     * error code is 0 and carries the code as text. Every answer is logged.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int errorCode = jPushMessage.getErrorCode();
        TagAliasBean tagAliasBean = setActionCache.get(jPushMessage.getSequence());
        // An answer whose sequence was never cached, such as one from a call not made through
        // handleAction, gets -1. It is logged as unknown and posts no event.
        int action = tagAliasBean == null ? -1 : tagAliasBean.action;
        String actionName;
        switch (action) {
            case ACTION_SET:
                actionName = "set";
                EventBus.getDefault().post(
                        new MessageEvent("reconnectComplete", errorCode == 0, String.valueOf(errorCode)));
                break;
            case ACTION_DELETE:
                actionName = "delete";
                break;
            case ACTION_GET:
                actionName = "get";
                EventBus.getDefault().post(
                        new MessageEvent("setPushState", errorCode == 0, String.valueOf(errorCode)));
                break;
            default:
                actionName = "unknown";
                break;
        }
        AliLogSaveUtil.saveLog(actionName + " alias result: code=" + errorCode
                + ", alias=" + jPushMessage.getAlias());
    }
}
