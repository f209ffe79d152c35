/*
 * Stand-in for the Chico image picker, android.chico.android.image.util.SelectMode (not served).
 */
package android.chico.android.image.util;

public enum SelectMode {
    MODE_SINGLE, MODE_MULTIPLE
}
