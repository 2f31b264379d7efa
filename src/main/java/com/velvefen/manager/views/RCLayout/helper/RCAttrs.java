/*
 * Reads and changes a round-corner view's shape settings. The radius setters take ints while the
 * corner getters return floats. RCHelper checks for this interface before pushing a
 * state-dependent stroke colour through setStrokeColor.
 */
package com.velvefen.manager.views.RCLayout.helper;

/**
 * The corner, circle, background-clip and stroke settings of a round-corner layout.
 */
public interface RCAttrs {
    void setClipBackground(boolean clipBackground);

    void setRoundAsCircle(boolean roundAsCircle);

    void setRadius(int radius);

    void setTopLeftRadius(int topLeftRadius);

    void setTopRightRadius(int topRightRadius);

    void setBottomLeftRadius(int bottomLeftRadius);

    void setBottomRightRadius(int bottomRightRadius);

    void setStrokeWidth(int strokeWidth);

    void setStrokeColor(int strokeColor);

    boolean isClipBackground();

    boolean isRoundAsCircle();

    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();

    int getStrokeWidth();

    int getStrokeColor();
}
