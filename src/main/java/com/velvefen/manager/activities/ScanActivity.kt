package com.velvefen.manager.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.velvefen.manager.databinding.ActivityScanBinding
import com.velvefen.manager.utils.CommonUtils

/**
 * Scans one code and hands its text back as scan_result.
 */
class ScanActivity : AppCompatActivity(), QRCodeView.Delegate {
    private val binding by lazy { ActivityScanBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.zBarView.setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        binding.zBarView.startCamera()
        binding.zBarView.startSpotAndShowRect()
    }

    override fun onStop() {
        binding.zBarView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        binding.zBarView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        setResult(RESULT_OK, Intent().putExtra("scan_result", result))
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        CommonUtils.toast("打开相机出错")
        finish()
    }
}
