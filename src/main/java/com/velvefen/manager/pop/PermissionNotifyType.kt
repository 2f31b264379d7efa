/*
 * Permission groups, where each value is the preference key that marks the group as handled.
 */
package com.velvefen.manager.pop

enum class PermissionNotifyType(val value: String) {
    LOCATION("location_permission"),
    CAMERA("camera_permission"),
    STORAGE("storage_permission"),
    CAMERA_STORAGE("camera_storage_permission")
}
