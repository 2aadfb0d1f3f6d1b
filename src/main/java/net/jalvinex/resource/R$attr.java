/*
 * Resource ID constants for ten custom attributes; the same ten values, in this order, make up
 * R$styleable.IntervalSeekBar.
 */
package net.jalvinex.resource;

public final class R$attr {
    public static int barColor = 2130968693;
    public static int barRadius = 2130968695;
    public static int leftProgress = 2130969472;
    public static int lineWidth = 2130969481;
    public static int marginHorizontal = 2130969545;
    public static int marginVertical = 2130969549;
    public static int maxProgress = 2130969619;
    public static int rightProgress = 2130969849;
    public static int seekBackgroundColor = 2130969882;
    public static int seekProgressColor = 2130969884;

    /**
     * Private constructor: the class only carries static IDs.
     */
    private R$attr() {}
}
