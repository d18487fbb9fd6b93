/*
 * One fixed integer resource identifier held as a static constant.
 */
package app.support;

public final class LayoutIds {
    public static final int layoutRes = 2131427379;
}
