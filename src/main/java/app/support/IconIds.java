/*
 * One fixed integer resource identifier held as a static constant.
 */
package app.support;

public final class IconIds {
    public static final int iconRes = 2131230803;
}
