/*
 * Gathers app-wide helpers on one singleton: network and package checks, chunked debug logging,
 * request headers, version and device info, unit conversion, string validation, toasts, dialing
 * and clipboard copy. Most members use mContext, the application instance captured when the object
 * is first touched, rather than a caller's context. header ties into Global and
 * SharedPreferenceUtil, refilling the token before building the map, and takes versionName and
 * packageName from this same object. Failed package lookups are caught and turned into defaults
 * such as an empty string, zero, Unknown or null.
 */
package com.velvefen.manager.utils

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.velvefen.manager.MyApplication
import com.velvefen.manager.R

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

object CommonUtils {
    /**
     * Read once when the object is initialized, so MyApplication.instance must already be
     * available before any member here is first used.
     */
    private val mContext = MyApplication.instance

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val connectivity =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no active network, which the check below treats as disconnected.
        val info = connectivity.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * Copies the name of every installed package into a list, then searches it linearly; true only
     * on an exact name match.
     */
    fun isAvilible(packageName: String): Boolean {

        val pi = mContext.packageManager.getInstalledPackages(0)
        val tempPackagenames = ArrayList<String>()

        for (i in 0 until pi.size) {

            val pn = pi[i].packageName

            tempPackagenames.add(pn)
        }

        return tempPackagenames.contains(packageName)
    }

    fun tag(tag: String?, msg: String?) {
        // Nothing is logged when the tag or the message is null or empty.
        if (null == tag || tag.isEmpty() || null == msg || msg.isEmpty())
            return

        // A 7000-character message, for example, is logged as three lines of 3072, 3072 and 856
        // characters.
        val segmentSize = 3072L//分段输出，避免日志丢失
        if (msg.length.toLong() > segmentSize) {
            var remain: String = msg
            while (remain.length > segmentSize) {
                val log = remain.substring(0, segmentSize.toInt())
                remain = remain.substring(segmentSize.toInt())
                android.util.Log.d(tag, log)
            }
            android.util.Log.d(tag, remain)
        } else {
            android.util.Log.d(tag, msg)
        }
    }

    fun tag(msg: String?) {
        tag("DEFAULT_TAG", msg)
    }

    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // Only the first line of the process's cmdline is read; on any error the stack trace
            // is printed, the reader is still closed in finally, and null is returned.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName: String? = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // The trim strips leading and trailing characters up to and including space, NUL
                // characters included.
                processName = processName!!.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        return null
    }

    @JvmStatic
    val header: HashMap<String, String>
        get() {
            // A fresh map is built on every read, so a caller that edits it does not affect other
            // callers.
            val header = HashMap<String, String>()
            // Global.token is reloaded from preferences only when it is empty; if the stored value
            // is empty too, Authorization carries just the Bearer prefix.
            if (TextUtils.isEmpty(Global.token)) {
                Global.token = SharedPreferenceUtil.getString("token")
            }
            header["Authorization"] = "Bearer " + Global.token
            header["Device"] = "Android"
            header["Version"] = versionName
            val oem = MyApplication.instance.getString(R.string.oem)

            header["OEM"] = oem

            header["PackageName"] = packageName
            return header
        }

    @JvmStatic
    fun toast(msg: String?) {

        centerToast(msg)
    }

    /**
     * Shown with the application context, at screen center, for the short duration.
     */
    fun centerToast(msg: String?) {
        val t = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
        t.setGravity(Gravity.CENTER, 0, 0)
        t.show()

    }


    val versionName: String
        get() {
            // Stays empty when the package lookup fails.
            var versionName = ""
            val pm = mContext.packageManager
            try {
                val pi = pm.getPackageInfo(mContext.packageName, 0)
                versionName = pi.versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return versionName
        }

    val versionCode: Int
        get() {
            // Stays 0 when the package lookup fails.
            var versionCode = 0
            val pm = mContext.packageManager
            try {
                val pi = pm.getPackageInfo(mContext.packageName, 0)
                versionCode = pi.versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return versionCode
        }


    val packageName: String
        get() = mContext.packageName

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = mContext.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results half up: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2dp(pxValue: Float): Int {
        val scale = mContext.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun subZeroAndDot(s: String): String {
        var str = s
        // Trimming runs only when a dot appears after the first character, so 100 keeps its zeros
        // and .50 is left as is, while 12.500 becomes 12.5 and 3.00 becomes 3.
        if (str.indexOf(".") > 0) {
            str = str.replace("0+?$".toRegex(), "")
            //如最后一位是.则去掉
            str = str.replace("[.]$".toRegex(), "")
        }
        return str
    }

    /**
     * Joins manufacturer, model and OS release with tab characters.
     */
    val phoneVersion: String
        get() =
            //手机厂商
            Build.MANUFACTURER + "\t" +
                    //手机型号
                    Build.MODEL + "\t" +
                    //手机版本
                    Build.VERSION.RELEASE

    /**
     * Like versionName, but only NameNotFoundException is caught.
     */
    val verName: String
        get() {
            var verName = ""
            try {
                verName = mContext.packageManager
                        .getPackageInfo(mContext.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return verName
        }

    val appInfo: String
        get() {
            // Tab-separated app name, version name and a fixed JPush version label.
            val appName = mContext.getString(R.string.app_name)
            return appName + "\t" +
                    verName + "\t" + "JPush Version:3.7.0"
        }


    // 获取当前时间 格式例如2020-01-31 10:50:02
    //转换为String类型
    val time: String
        get() {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val currentTimeMillis = System.currentTimeMillis()
            val date = Date(currentTimeMillis)
            return formatter.format(date)
        }

    // 获取现在的时间并转换成字符串
    val date: String
        get() {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val currentTimeMillis = System.currentTimeMillis()
            val date = Date(currentTimeMillis)
            return formatter.format(date)
        }

    fun isEmpty(s: String?): Boolean {
        if (s == null) {
            return true
        } else if (s.isEmpty()) {
            return true
        } else {
            // A string made only of whitespace or control characters also counts as empty.
            return 0 == s.trim { it <= ' ' }.length
        }
    }


    /**
     * 验证输入手机号码
     */
    fun isValidMobileNumber(mobileNumber: String?): Boolean {
        // Null or empty input is accepted as valid.
        if (TextUtils.isEmpty(mobileNumber)) {
            return true
        }
        // Requires a leading + or digit followed by at least one digit or hyphen, so +86-1380
        // passes but a single digit fails.
        val p = Pattern.compile(MOBILE_NUMBER_CHARS)
        val m = p.matcher(mobileNumber)
        return m.matches()
    }

    /**
     * 验证输入的Tag或者Alias只能包含中文字符、英文字母、数字及_!@#$&*+=.|
     */
    fun isValidTagAndAlias(s: String?): Boolean {
        // The 一-龥 range spans CJK ideographs U+4E00 to U+9FA5; at least one allowed character is
        // required.
        val p = Pattern.compile("^[一-龥0-9a-zA-Z_!@#\$&*+=.|]+$")
        val m = p.matcher(s)
        return m.matches()
    }

    /**
     * 获取AppKey
     *
     * @return AppKey
     */
    val appKey: String?
        get() {
            var appKey: String? = null
            try {
                val packageManager = mContext.packageManager

                val applicationInfo = packageManager
                        .getApplicationInfo(mContext.packageName,
                                PackageManager.GET_META_DATA)

                if (null != applicationInfo) {
                    val metaData = applicationInfo.metaData
                    if (null != metaData) {
                        appKey = metaData.getString("JPUSH_APPKEY")
                    }
                }

            } catch (e: PackageManager.NameNotFoundException) {

            }

            // Only a key of exactly 24 characters is returned; missing meta-data, a missing key or
            // a failed lookup all give null.
            if (appKey == null || appKey.length != 24) {
                return null
            }

            return appKey
        }

    fun GetVersion(): String {
        val manager = mContext.packageManager
        // Gives Unknown instead of throwing when the package is not found.
        return try {
            val info = manager.getPackageInfo(mContext.packageName, 0)
            info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }

    }

    // 是否只包含可见ASCII字符
    private fun isReadableASCII(string: CharSequence?): Boolean {
        if (TextUtils.isEmpty(string)) {
            return false
        }
        return try {
            val p = Pattern.compile("[\\x20-\\x7E]+")
            p.matcher(string).matches()
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * 手机唯一标识符
     */
    val deviceId: String
        get() = JPushInterface.getUdid(mContext)

    fun getAppFlag(): String {
        return "velvefen.dispatch"
    }

    fun call(context: Context, tel: String) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$tel")
        intent.data = data
        context.startActivity(intent)
    }

    fun getIMEIDeviceId(context: Context): String {
        var deviceId = ""
        try {

            // Android 10 and later use ANDROID_ID; older releases try the telephony ID first.
            deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Without READ_PHONE_STATE on Android 6 and later, an empty string is returned
                // before any ID is read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return ""
                } else {
                    // Falls back to ANDROID_ID when the telephony ID is null; from Android 8 imei
                    // is read in place of deviceId.
                    if (telephonyManager.deviceId != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            telephonyManager.imei

                        } else {
                            telephonyManager.deviceId
                        }
                    } else {
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    }
                }
            }


            android.util.Log.d("deviceId", deviceId)
        } catch (e: Exception) {
            // On an exception the result keeps its empty starting value.
            e.printStackTrace()
        }

        return deviceId
    }

    fun copy(text: String?){
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text goes to the clipboard as plain text, then a fixed success toast is shown.
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
        toast("复制成功")
    }

    /**
     * Pattern applied by isValidMobileNumber.
     */
    private const val MOBILE_NUMBER_CHARS = "^[+0-9][-0-9]{1,}$"

}
