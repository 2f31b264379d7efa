/* Stand-in for XPopup's PopupAnimation (not served by any registry): entrance animations (not played here). */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, TranslateFromTop, TranslateFromBottom, TranslateFromLeft, TranslateFromRight
}
