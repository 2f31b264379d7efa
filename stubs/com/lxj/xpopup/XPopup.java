/* Stand-in for XPopup (not served by any registry): the Builder hands its options to the popup in asCustom(..). */
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        private boolean dismissOnTouchOutside = true, hasShadowBg = true, destroyOnDismiss, centerHorizontal;
        public Builder(Context context) {}
        public Builder dismissOnTouchOutside(boolean value) { dismissOnTouchOutside = value; return this; }
        public Builder hasShadowBg(boolean value) { hasShadowBg = value; return this; }
        /**
         * Drag and the animation are ignored here; XPopup would make the popup draggable and play
         * that animation.
         */
        public Builder enableDrag(boolean value) { return this; }
        public Builder isDestroyOnDismiss(boolean value) { destroyOnDismiss = value; return this; }
        public Builder isCenterHorizontal(boolean value) { centerHorizontal = value; return this; }
        public Builder popupAnimation(PopupAnimation value) { return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.applyOptions(dismissOnTouchOutside, hasShadowBg, destroyOnDismiss, centerHorizontal);
            return popup;
        }
    }
}
