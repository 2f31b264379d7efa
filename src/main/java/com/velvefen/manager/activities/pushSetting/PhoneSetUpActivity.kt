/*
 * Shows device-specific setup instructions. Build.MANUFACTURER is compared case-insensitively
 * against a fixed set of names to pick a layout, and any unmatched maker gets the same layout as
 * the "OPPO" branch. After setContentView, the title and back button are looked up by id in
 * whichever layout was chosen. Safe calls skip either one when that layout lacks its id.
 */
package com.velvefen.manager.activities.pushSetting

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velvefen.manager.R

class PhoneSetUpActivity : AppCompatActivity() {
    private var tvTitle: TextView? = null
    private var btnBack: Button? = null
    private var phoneManu: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneManu = Build.MANUFACTURER
        if (phoneManu.equals("HUAWEI", ignoreCase = true)) {
            setContentView(R.layout.activity_phonesetup_huawei)
        } else if (phoneManu.equals("OPPO", ignoreCase = true)) {
            setContentView(R.layout.activity_phontsetup_oppo)
        } else if (phoneManu.equals("VIVO", ignoreCase = true)) {
            setContentView(R.layout.activity_phonesetup_vivo)
        } else if (phoneManu.equals("Xiaomi", ignoreCase = true)) {
            setContentView(R.layout.activity_phonesetup_xiaomi)
        } else if (phoneManu.equals("Meizu", ignoreCase = true)) {
            setContentView(R.layout.activity_phonesetup_meizu)
        } else if (phoneManu.equals("三星", ignoreCase = true) || phoneManu.equals("sansung", ignoreCase = true)) {
            setContentView(R.layout.activity_phonesetup_sansung)
        } else {
            setContentView(R.layout.activity_phontsetup_oppo)
        }
        tvTitle = findViewById<TextView>(R.id.head_titleView)
        tvTitle?.setText("接单设置")
        btnBack = findViewById<Button>(R.id.head_back_button)
        btnBack?.setOnClickListener { finish() }
    }
}
