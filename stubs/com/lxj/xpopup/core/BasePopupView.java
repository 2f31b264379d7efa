/*
 * Stand-in for XPopup's BasePopupView (not served by any registry): a FrameLayout over the
 * activity's android.R.id.content. show() inflates getImplLayoutId() as popupImplView (top,
 * centred if asked), calls onCreate() once per inflation and adds itself; dismiss() removes it
 * (dropping popupImplView when isDestroyOnDismiss). A touch outside popupImplView dismisses only
 * with dismissOnTouchOutside; hasShadowBg dims. Drag and animation: not played.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private View popupImplView;
    private boolean dismissOnTouchOutside = true, hasShadowBg = true, destroyOnDismiss, centerHorizontal;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> { if (dismissOnTouchOutside) dismiss(); });
    }

    /** Called by XPopup.Builder.asCustom. */
    public void applyOptions(boolean dismissOnTouchOutside, boolean hasShadowBg, boolean destroyOnDismiss, boolean centerHorizontal) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.hasShadowBg = hasShadowBg;
        this.destroyOnDismiss = destroyOnDismiss;
        this.centerHorizontal = centerHorizontal;
    }

    protected int getImplLayoutId() { return 0; }
    protected void onCreate() {}
    public View getPopupImplView() { return popupImplView; }

    public BasePopupView show() {
        if (isShow()) return this;
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalStateException("a popup needs an Activity context");
        if (popupImplView == null && getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) popupImplView.getLayoutParams();
            lp.gravity = Gravity.TOP | (centerHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
            popupImplView.setClickable(true);
            addView(popupImplView, lp);
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? 0x7F000000 : 0);
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (destroyOnDismiss && popupImplView != null) {
            removeView(popupImplView);
            popupImplView = null;
        }
    }
}
