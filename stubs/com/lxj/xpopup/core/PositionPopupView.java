/* Stand-in for XPopup's PositionPopupView (not served by any registry): a BasePopupView built from getImplLayoutId()/onCreate(). */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
