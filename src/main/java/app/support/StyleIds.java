/*
 * Two fixed integer resource identifiers held as static constants.
 */
package app.support;

public final class StyleIds {
    public static final int styleRes = 2131821293;
    public static final int altStyleRes = 2131821294;
}
