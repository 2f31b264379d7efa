package com.velvefen.manager.activities

import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.velvefen.manager.databinding.ActivityReceiptScanBinding

/**
 * Scans the customer's payment code for the amount in the shop_pay extra and hands its text back
 * as scan_result.
 */
class ReceiptScanActivity : ScanActivity() {

    override fun bindScanner(): ZBarView {
        val binding = ActivityReceiptScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvMoney.text = intent.getStringExtra("shop_pay")
        return binding.zBarView
    }
}
