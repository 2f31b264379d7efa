/*
 * Shows a consent dialog that cannot be cancelled, with a clickable agreement sentence and two
 * buttons, and reports every choice to an IAgreementDialog. onCreateView inflates the layout.
 * onViewCreated then sizes the window, looks up the views and calls setAgreementContent, which
 * attaches the link spans and the button handlers. Every handler dereferences listener with !!, so
 * setIAgreementDialog has to be called before the user can tap anything.
 */
package com.velvefen.manager.views

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment

import com.velvefen.manager.R
import com.velvefen.manager.utils.CommonUtils

@Suppress("DEPRECATION")
class AgreementDialog : DialogFragment() {

    private var mView: View? = null
    private var tvAgreement: TextView? = null
    private var tvBtn1: TextView? = null
    private var tvBtn2: TextView? = null
    private var ll1: LinearLayoutCompat? = null
    private var ll2: LinearLayoutCompat? = null
    private var listener: IAgreementDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.dialog_agreement, container, false)
        return mView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window background transparent, pads the window 25dp on each side, stretches it
        // to full width and lets its height follow the content.
        dialog!!.window!!.apply {
            setBackgroundDrawableResource(R.color.transparent)
            decorView.setPadding(CommonUtils.dp2px(25f), 0, CommonUtils.dp2px(25f), 0)
            val wlp = attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning attributes back is what makes the window apply the new width and height;
            // editing wlp alone does not.
            attributes = wlp
        }
        tvAgreement = view.findViewById(R.id.tv_agreement)
        ll1 = view.findViewById(R.id.ll_1)
        ll2 = view.findViewById(R.id.ll_2)
        tvBtn1 = view.findViewById(R.id.tv_btn_1)
        tvBtn2 = view.findViewById(R.id.tv_btn_2)
        setAgreementContent()
        // Back presses and outside taps cannot dismiss the dialog, so the user has to answer with
        // the buttons.
        isCancelable = false
    }

    private fun setAgreementContent() {
        val agreementIntro = "您可阅读用户协议、隐私政策了解详细信息。"
        // Each span runs from the phrase's lastIndexOf to 4 past it, 4 being the phrase length.
        // Here 用户协议 starts at 4, giving [4, 8), and 隐私政策 starts at 9, giving [9, 13). A new
        // sentence must still contain both phrases.
        val ssb = SpannableString(agreementIntro)
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //用户协议
                listener!!.onClickUserAgreement()
            }

            // super is not called, so the default link look is replaced entirely: a fixed colour,
            // no underline, no shadow and fake bold.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#1292FF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
                ds.isFakeBoldText = true
            }
        }
        ssb.setSpan(
            span1,
            agreementIntro.lastIndexOf("用户协议"),
            agreementIntro.lastIndexOf("用户协议") + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 隐私政策
                listener!!.onClickPrivacy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#1292FF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
                ds.isFakeBoldText = true
            }
        }
        ssb.setSpan(
            span2,
            agreementIntro.lastIndexOf("隐私政策"),
            agreementIntro.lastIndexOf("隐私政策") + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the colour normally flashed behind a tapped link.
        tvAgreement!!.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement!!.highlightColor = Color.TRANSPARENT
        tvAgreement!!.text = ssb
        tvBtn1!!.setOnClickListener {
            listener!!.onAgree()
        }
        // The second button works in two steps. The first tap hides ll1, shows ll2, relabels the
        // button and replaces its own click listener, so only a second tap reports onDisagree.
        tvBtn2!!.setOnClickListener {
            ll1!!.visibility = View.GONE
            ll2!!.visibility = View.VISIBLE
            tvBtn2!!.text = "退出应用"
            tvBtn2!!.setOnClickListener {
                listener!!.onDisagree()
            }
        }
    }

    companion object {
        /**
         * Stores args as the fragment arguments; the listener is not among them and must be set
         * separately through setIAgreementDialog.
         */
        fun newInstance(args: Bundle?): AgreementDialog {
            val dialog = AgreementDialog()
            dialog.arguments = args
            return dialog
        }
    }

    fun setIAgreementDialog(listener: IAgreementDialog?) {
        this.listener = listener
    }

    /**
     * Callbacks for the two buttons and for the two links in the agreement sentence.
     */
    interface IAgreementDialog {
        fun onAgree()
        fun onDisagree()
        fun onClickUserAgreement() //点击用户协议
        fun onClickPrivacy() // 点击隐私政策
    }
}
