/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written
 * from this project's callers (DiaryAty): the x axis, whose labels are drawn under the plot.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    private float mXOffset;

    public void setPosition(XAxisPosition position) {
        // BOTTOM is the only position, and the one drawn
    }

    /**
     * Horizontal shift of the labels, in dp.
     */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }
}
