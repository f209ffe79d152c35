/*
 * Stand-in for MPAndroidChart 3.1.0, com.github.mikephil.charting.components.Description (not served).
 */
package com.github.mikephil.charting.components;

/**
 * Has no setText or text settings, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
