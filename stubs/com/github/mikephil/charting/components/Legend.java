/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written
 * from this project's callers (DiaryAty): the legend; this stand-in draws none, so it only keeps the
 * enabled flag.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
