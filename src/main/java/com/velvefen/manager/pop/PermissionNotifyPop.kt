/*
 * Shows an explanation banner for a permission group at most until its flag is set. show first
 * reads a SharedPreferences flag keyed by the type's value. If the camera or storage permissions
 * named for that type are already granted, it stores the flag and stops. Otherwise it builds an
 * XPopup that slides in from the top and keeps it in xPopView. dismiss closes that stored popup.
 * Both methods catch and print any exception, so popup failures never reach the caller.
 */
package com.velvefen.manager.pop

import android.Manifest
import android.content.Context
import android.widget.FrameLayout
import com.velvefen.manager.R
import com.velvefen.manager.databinding.PopPermissionNotifyBinding
import com.velvefen.manager.utils.DisplayUtils
import com.velvefen.manager.utils.SharedPreferenceUtil
import com.velvefen.manager.utils.dp2px
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.yanzhenjie.permission.AndPermission

/**
 * 权限说明
 */
object PermissionNotifyPop {
    /**
     * Holds only the most recent popup from show. It is set back to null after dismiss closes it,
     * and is left unchanged if the popup was not showing.
     */
    private var xPopView: BasePopupView? = null

    fun dismiss() {
        try {
            if (xPopView != null && xPopView!!.isShow) {
                xPopView!!.dismiss()
                xPopView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(context: Context, type: PermissionNotifyType) {
        // A true flag means this type was handled before, so nothing is checked or shown.
        if (SharedPreferenceUtil.getBoolean(type.value, false)) {
            return
        }
        when (type) {
            PermissionNotifyType.CAMERA_STORAGE -> {
                // Once the permissions are granted the banner has no purpose. The flag is stored
                // so later calls return at the first check without asking AndPermission again.
                if (AndPermission.hasPermissions(
                        context,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }
            PermissionNotifyType.STORAGE -> {
                if (AndPermission.hasPermissions(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }
            PermissionNotifyType.CAMERA -> {
                if (AndPermission.hasPermissions(
                        context,
                        Manifest.permission.CAMERA
                    )
                ) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            }
            else -> {
            }
        }

        // LOCATION has no permission check here, so it reaches the popup whenever its flag is
        // false. The other types reach it only while a permission is missing.
        try {
            // Touching outside or dragging cannot close the banner, and it has no shadow
            // background. It is destroyed on dismiss, so each call builds a fresh view.
            xPopView = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(object : PositionPopupView(context) {
                    override fun getImplLayoutId(): Int {
                        return R.layout.pop_permission_notify
                    }

                    override fun onCreate() {
                        val binding = PopPermissionNotifyBinding.bind(popupImplView)
                        val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
                        // The width is the screen width minus 30.dp2px(). Because the popup is
                        // centred horizontally, this leaves equal margins on both sides.
                        layoutParams.width = DisplayUtils.screenWidth - 30.dp2px()
                        binding.root.layoutParams = layoutParams
                        // Every enum value has a branch here. CAMERA_STORAGE reuses the storage
                        // icon rather than having its own.
                        when (type) {
                            PermissionNotifyType.LOCATION -> {
                                binding.tvTitle.text = "位置权限使用说明"
                                binding.tvContent.text =
                                    "访问社会配送app位置主要用于获取配送员地址、配送订单、获取客户地址、回传位置"
                                binding.ivIcon.setImageResource(R.mipmap.icon_permission_location)
                            }
                            PermissionNotifyType.CAMERA -> {
                                binding.tvTitle.text = "相机权限使用说明"
                                binding.tvContent.text =
                                    "访问社会配送app相机主要用于扫码收单、更换配送员头像、回传位置、配送订单、添加订单图片、配送员实名认证"
                                binding.ivIcon.setImageResource(R.mipmap.icon_permission_camera)
                            }
                            PermissionNotifyType.STORAGE -> {
                                binding.tvTitle.text = "存储权限使用说明"
                                binding.tvContent.text =
                                    "访问社会配送app存储权限主要用于更换配送员头像、添加订单图片、配送员实名认证"
                                binding.ivIcon.setImageResource(R.mipmap.icon_permission_storage)
                            }
                            PermissionNotifyType.CAMERA_STORAGE -> {
                                binding.tvTitle.text = "相机、存储权限使用说明"
                                binding.tvContent.text = "访问商户相机权限、存储权限主要用于实名认证、更换头像"
                                binding.ivIcon.setImageResource(R.mipmap.icon_permission_storage)
                            }
                        }
                    }
                })
                .show()
        } catch (e: Exception) {
            // Failures while building or showing are only printed. If the assignment never
            // happened, xPopView keeps the earlier popup.
            e.printStackTrace()
        }
    }
}
