/*
 * Stand-in for the Chico image picker, android.chico.android.image.util.MimeType (not served).
 */
package android.chico.android.image.util;

public enum MimeType {
    IMAGE("image/*");

    public final String type;

    MimeType(String type) {
        this.type = type;
    }
}
