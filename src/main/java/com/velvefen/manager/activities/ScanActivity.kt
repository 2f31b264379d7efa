/*
 * A scanning screen built on ZBarView. onCreate takes the view from bindScanner, which subclasses
 * override to use their own layout, and registers this activity as its delegate. The camera runs
 * from onStart to onStop. The first decoded text is returned with RESULT_OK and the screen
 * finishes. A camera failure shows a toast and finishes without setting a result.
 */
package com.velvefen.manager.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.velvefen.manager.databinding.ActivityScanBinding
import com.velvefen.manager.utils.CommonUtils

/**
 * Scans one code and hands its text back as scan_result.
 */
open class ScanActivity : AppCompatActivity(), QRCodeView.Delegate {
    private lateinit var zBarView: ZBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // zBarView is lateinit, so it must be assigned here before onStart touches it; bindScanner
        // must also call setContentView, because nothing else in onCreate does.
        zBarView = bindScanner()
        zBarView.setDelegate(this)
    }

    /**
     * Sets this screen's layout, whose toolbar goes back, and gives its scanner.
     */
    protected open fun bindScanner(): ZBarView {
        val binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        return binding.zBarView
    }

    override fun onStart() {
        super.onStart()
        zBarView.startCamera()
        zBarView.startSpotAndShowRect()
    }

    override fun onStop() {
        zBarView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zBarView.onDestroy()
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
