/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written
 * from this project's callers (DiaryAty): a y axis; the left one draws its labels left of the plot.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
