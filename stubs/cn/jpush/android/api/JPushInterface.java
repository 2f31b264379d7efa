/*
 * Stand-in for the JPush client API (not served by any registry), written from this project's
 * callers. It plays the push service: the registration id (random, made once by init), alias and
 * stopped flag live in the app's SharedPreferences file "jpush_stand_in". Each alias operation
 * answers asynchronously (posted to the main looper) with a broadcast RECEIVE_MESSAGE (extras
 * sequence, alias, code) sent with an explicit component to each receiver the manifest declares
 * for it. Codes: 0 success; 6002 setAlias with a null/blank alias or one over 40 chars; 6011
 * getAlias with no alias set; 6022 init never called or push stopped. stopPush keeps the alias;
 * init does not undo stopPush (resumePush does).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean enable) { debug = enable; }

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            prefs(context).edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    public static void stopPush(Context context) { prefs(context).edit().putBoolean("stopped", true).apply(); }
    public static void resumePush(Context context) { prefs(context).edit().putBoolean("stopped", false).apply(); }
    public static boolean isPushStopped(Context context) { return prefs(context).getBoolean("stopped", false); }
    public static String getRegistrationID(Context context) { return prefs(context).getString("rid", ""); }

    /** ANDROID_ID, or the registration id when there is none. */
    public static String getUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null && !id.isEmpty() ? id : getRegistrationID(context);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        int code = usable(context);
        if (code == 0 && (alias == null || alias.trim().isEmpty() || alias.length() > 40)) code = 6002;
        if (code == 0) prefs(context).edit().putString("alias", alias).apply();
        answer(context, sequence, code == 0 ? alias : null, code);
    }

    public static void deleteAlias(Context context, int sequence) {
        int code = usable(context);
        if (code == 0) prefs(context).edit().remove("alias").apply();
        answer(context, sequence, null, code);
    }

    public static void getAlias(Context context, int sequence) {
        int code = usable(context);
        String alias = code == 0 ? prefs(context).getString("alias", null) : null;
        answer(context, sequence, alias, code == 0 && alias == null ? 6011 : code);
    }

    private static int usable(Context context) {
        return getRegistrationID(context).isEmpty() || isPushStopped(context) ? 6022 : 0;
    }

    private static void answer(Context context, int sequence, String alias, int code) {
        Context app = context.getApplicationContext();
        String pkg = app.getPackageName();
        Intent msg = new Intent(ACTION_RECEIVE_MESSAGE).addCategory(pkg)
                .putExtra("sequence", sequence).putExtra("alias", alias).putExtra("code", code);
        if (debug) Log.d("JPush", "alias answer " + msg.getExtras());
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ResolveInfo ri : app.getPackageManager().queryBroadcastReceivers(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(pkg), 0)) {
                app.sendBroadcast(new Intent(msg).setClassName(pkg, ri.activityInfo.name));
            }
        });
    }
}
