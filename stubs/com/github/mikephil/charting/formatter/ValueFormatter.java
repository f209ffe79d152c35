/*
 * Stand-in for MPAndroidChart 3.1.0, com.github.mikephil.charting.formatter.ValueFormatter (not served):
 * turns an axis value into its label; the app overrides getFormattedValue.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
