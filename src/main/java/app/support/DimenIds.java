/*
 * Two fixed integer resource identifiers held as static constants.
 */
package app.support;

public final class DimenIds {
    public static final int firstDimenRes = 2131165269;
    public static final int secondDimenRes = 2131165270;
}
