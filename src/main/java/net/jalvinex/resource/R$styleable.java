/*
 * Index constants into the IntervalSeekBar attribute array; each IntervalSeekBar_x value is the
 * position of attribute x in that array, so index 0 reads barColor.
 */
package net.jalvinex.resource;

public final class R$styleable {
    public static int IntervalSeekBar_barColor = 0;
    public static int IntervalSeekBar_barRadius = 1;
    public static int IntervalSeekBar_leftProgress = 2;
    public static int IntervalSeekBar_lineWidth = 3;
    public static int IntervalSeekBar_marginHorizontal = 4;
    public static int IntervalSeekBar_marginVertical = 5;
    public static int IntervalSeekBar_maxProgress = 6;
    public static int IntervalSeekBar_rightProgress = 7;
    public static int IntervalSeekBar_seekBackgroundColor = 8;
    public static int IntervalSeekBar_seekProgressColor = 9;
    /**
     * Same IDs as R$attr, in the order the indices above expect; reordering either breaks lookups,
     * e.g. index 2 must stay leftProgress.
     */
    public static int[] IntervalSeekBar = { 2130968693, 2130968695, 2130969472, 2130969481, 2130969545, 2130969549, 2130969619, 2130969849, 2130969882, 2130969884 };

    private R$styleable() {}
}
