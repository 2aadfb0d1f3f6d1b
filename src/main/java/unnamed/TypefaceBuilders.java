/*
 * Returns a new Typeface.Builder that loads its font from the given file.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.File;

public abstract class TypefaceBuilders {
    public static Typeface.Builder createFromFile(File file) {
        return new Typeface.Builder(file);
    }
}
