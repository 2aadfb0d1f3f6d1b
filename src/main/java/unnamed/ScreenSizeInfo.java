/*
 * Immutable value holding a screen's width, height and density, with equality and hashing over all
 * three fields.
 */
package unnamed;

public final class ScreenSizeInfo {

    public final int width;
    public final int height;
    public final float density;

    public ScreenSizeInfo(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return new StringBuilder("PostHogScreenSizeInfo(width=")
                .append(width)
                .append(", height=")
                .append(height)
                .append(", density=")
                .append(density)
                .append(")")
                .toString();
    }

    @Override
    public int hashCode() {
        // For width 1080, height 1920 and density 2.0f: (1080 * 31 + 1920) * 31 = 1097400, plus
        // 1073741824 from Float.hashCode gives 1074839224.
        return (Integer.hashCode(width) * 31 + Integer.hashCode(height)) * 31 + Float.hashCode(density);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenSizeInfo)) {
            return false;
        }
        ScreenSizeInfo other = (ScreenSizeInfo) obj;
        // Float.compare counts NaN equal to NaN and 0.0f unequal to -0.0f, matching Float.hashCode
        // so equal objects hash alike.
        return width == other.width && height == other.height && Float.compare(density, other.density) == 0;
    }
}
