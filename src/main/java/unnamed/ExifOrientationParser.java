/*
 * Glide image header parser that answers only orientation queries, reading the EXIF orientation
 * tag through ExifInterface. Both type queries report UNKNOWN and both boolean queries report
 * false.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public ImageType e(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public boolean b(InputStream inputStream, ObjectPool objectPool) {
        return false;
    }

    @Override
    public boolean c(ByteBuffer byteBuffer, ObjectPool objectPool) {
        return false;
    }

    @Override
    public ImageType d(InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int f(ByteBuffer byteBuffer, ObjectPool objectPool) throws IOException {
        // The buffer is turned into a stream and handled by the stream variant a.
        return a(ByteBufferStreams.toStream(byteBuffer), objectPool);
    }

    @Override
    public int a(InputStream inputStream, ObjectPool objectPool) throws IOException {
        // A missing tag reads as 1. A stored 0 is returned as −1, and any other value, such as 6,
        // passes through unchanged.
        int orientation = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        return orientation == 0 ? -1 : orientation;
    }
}
