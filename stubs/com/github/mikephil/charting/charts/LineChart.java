/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written
 * from this project's callers (DiaryAty): a view that draws its data sets as lines scaled into its
 * bounds, with evenly spaced axis labels (x labels under the plot, left labels beside it), and the
 * no-data text when it has no entries. It takes no touches.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a path with circles and value labels over evenly spaced axis rules,
 * scaled to the data's exact x and y extremes; unlike MPAndroidChart's LineChart, it extends View
 * directly and keeps no viewport.
 */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Description mDescription = new Description();
    private LineData mData;
    private String mNoDataText = "No chart data available";
    private int mNoDataTextColor = Color.BLACK;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(dp(10));
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This stub only stores the legend and never draws it, whereas MPAndroidChart draws the legend
     * by default.
     */
    public Legend getLegend() {
        return mLegend;
    }

    // This stand-in takes no touches and always shows the whole x range, so the visible range,
    // touch, drag, scale and highlight settings have nothing to change.
    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (xMin > xMax) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f,
                    getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            return;
        }

        // The plot spans exactly the data's extremes, with no extra space above or below, unlike
        // MPAndroidChart's y axis, which adds space by default.
        float textHeight = mPaint.descent() - mPaint.ascent();
        float pad = dp(8);
        float left = pad, top = pad + textHeight, right = getWidth() - pad;
        float bottom = getHeight() - pad;
        // X labels always sit under the plot, whereas MPAndroidChart places the x axis at the top
        // by default.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            bottom -= textHeight + dp(4);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += Math.max(mPaint.measureText(mAxisLeft.getFormattedLabel(yMin)),
                    mPaint.measureText(mAxisLeft.getFormattedLabel(yMax))) + dp(4);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right -= Math.max(mPaint.measureText(mAxisRight.getFormattedLabel(yMin)),
                    mPaint.measureText(mAxisRight.getFormattedLabel(yMax))) + dp(4);
        }

        drawXAxis(canvas, xMin, xMax, left, top, right, bottom);
        drawYAxis(canvas, mAxisLeft, yMin, yMax, left, top, right, bottom, true);
        drawYAxis(canvas, mAxisRight, yMin, yMax, left, top, right, bottom, false);

        // points keep a circle's room from the plot's edges
        float inset = dp(4);
        float pLeft = left + inset, pRight = right - inset;
        float pTop = top + inset, pBottom = bottom - inset;
        for (ILineDataSet set : mData.getDataSets()) {
            mPath.reset();
            float prevX = 0, prevY = 0;
            int drawn = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = scale(e.getX(), xMin, xMax, pLeft, pRight);
                float py = scale(e.getY(), yMin, yMax, pBottom, pTop);
                if (drawn == 0) {
                    mPath.moveTo(px, py);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points share the horizontal midpoint, which differs from
                    // MPAndroidChart, where cubic lines take their shape from neighbouring points
                    // and a cubic intensity.
                    float midX = (prevX + px) / 2;
                    mPath.cubicTo(midX, prevY, midX, py, px, py);
                } else {
                    mPath.lineTo(px, py);
                }
                prevX = px;
                prevY = py;
                drawn++;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = scale(e.getX(), xMin, xMax, pLeft, pRight);
                float py = scale(e.getY(), yMin, yMax, pBottom, pTop);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    // Circles have a 4 dp radius and holes 2 dp, smaller than MPAndroidChart's
                    // defaults of 8 and 4 dp.
                    canvas.drawCircle(px, py, inset, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, inset / 2, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // Value labels use the left axis' formatter, unlike MPAndroidChart, which
                    // formats them with the data set's own value formatter.
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), px,
                            py - inset - mPaint.descent(), mPaint);
                }
            }
        }

        // The description is drawn at the top right, whereas MPAndroidChart draws it at the bottom
        // right by default.
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - pad, pad - mPaint.ascent(),
                    mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, float left, float top,
                           float right, float bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float inset = dp(4);
        int count = xMin == xMax ? 1 : mXAxis.getLabelCount();
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? xMin : xMin + (xMax - xMin) * i / (count - 1);
            float x = scale(value, xMin, xMax, left + inset, right - inset);
            if (mXAxis.isDrawGridLinesEnabled()) {
                drawRule(canvas, mXAxis, x, top, x, bottom, 0x40);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(value), x + dp(mXAxis.getXOffset()),
                        bottom + dp(4) - mPaint.ascent(), mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            drawRule(canvas, mXAxis, left, bottom, right, bottom, 0xff);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float left,
                           float top, float right, float bottom, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float inset = dp(4);
        int count = yMin == yMax ? 1 : axis.getLabelCount();
        mPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? yMin : yMin + (yMax - yMin) * i / (count - 1);
            float y = scale(value, yMin, yMax, bottom - inset, top + inset);
            if (axis.isDrawGridLinesEnabled()) {
                drawRule(canvas, axis, left, y, right, y, 0x40);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value),
                        isLeft ? left - dp(4) : right + dp(4),
                        y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = isLeft ? left : right;
            drawRule(canvas, axis, x, top, x, bottom, 0xff);
        }
    }

    /**
     * A thin line in the axis' text colour with the given alpha.
     */
    private void drawRule(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2,
                          int alpha) {
        // Grid and axis lines take the axis' text colour here, whereas MPAndroidChart gives each
        // of them its own colour setting.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(axis.getTextColor());
        mPaint.setAlpha(alpha);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        mPaint.setAlpha(0xff);
    }

    /**
     * Maps value from [min, max] onto [from, to]; a single value lands in the middle.
     */
    private static float scale(float value, float min, float max, float from, float to) {
        if (max == min) {
            return (from + to) / 2;
        }
        return from + (value - min) / (max - min) * (to - from);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
