package com.velvefen.manager.model

import org.litepal.crud.LitePalSupport

/**
 * Stored by LitePal as one table row per event; every field, date and time included, is a nullable
 * string.
 */
class LogEvent: LitePalSupport() {
    var appFlag: String? = null//  APP 标识

    var appInfo: String? = null  //APP信息
    var event: String? = null

    var deviceId: String? = null // 用于日志上传

    var userTel: String? = null//配送员电话

    var topics: String? = null//订阅主题

    var registrationID: String? = null//设备id

    var phoneBattery: String? = null// 电池电量

    var phoneVersion: String? = null// 手机版本


    var date: String? = null//日期
    var time: String? = null//时间
}
