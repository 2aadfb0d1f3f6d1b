/*
 * Wraps the ImageReader.Builder constructor, available from API level 33, for a given width and
 * height.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageReaderBuilders {
	public static ImageReader.Builder builder(int width, int height) {
		return new ImageReader.Builder(width, height);
	}
}
