/*
 * Decides whether a ByteBuffer holds WebP, GIF, PNG or HDR image data and wraps it in the matching
 * drawable. handles checks each format against its disable option and its signature parser. decode
 * hands the buffer to decodeBuffer, which probes the parsers in a fixed order and builds a
 * drawable around a source that rewinds the shared buffer. The result is a resource whose size is
 * the buffer's limit and whose recycle releases the drawable.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferImageDecoder implements ResourceDecoder {

    /**
     * Casts the source to ByteBuffer, so any other type throws ClassCastException, then defers to
     * decodeBuffer.
     */
    @Override
    public Resource decode(@NonNull Object ob, final int outWidth, final int outHeight,
            @NonNull DecodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) ob;
        return decodeBuffer(buffer, outWidth, outHeight, options);
    }

    /**
     * Same cast; the format decision is left to isSupportedBuffer.
     */
    @Override
    public boolean handles(@NonNull Object ob, @NonNull DecodeOptions options) {
        return isSupportedBuffer((ByteBuffer) ob, options);
    }

    /**
     * Probes WebP, GIF, PNG, then HDR, and builds the drawable for the first match. Unlike
     * isSupportedBuffer it ignores the DISABLE options. With no match it returns null rather than
     * throwing.
     */
    public Resource decodeBuffer(@NonNull final java.nio.ByteBuffer buffer, int outWidth, int outHeight,
            @NonNull DecodeOptions options) {
        // Rewinds the buffer each time the decoder asks for it
        ByteBufferSample source = new ByteBufferSample() {
            // The cast to Buffer binds position(int) to Buffer's own method, which every Java
            // runtime has, rather than to the ByteBuffer override that returns ByteBuffer from
            // Java 9 on.
            @Override
            public ByteBuffer getByteBuffer() {
                ((Buffer) buffer).position(0);
                return buffer;
            }
        };
        Drawable2 ww = null;
        if (WebPParser.matches(new ByteBufferReader(buffer))) {
            ww = new WebpDrawable(source, null);
        } else if (GifParser.matches(new ByteBufferReader(buffer))) {
            ww = new ImageDrawable(source, null);
        } else if (PngParser.matches(new ByteBufferReader(buffer))) {
            ww = new PngDrawable(source, null);
        } else if (HdrParser.matches(new ByteBufferReader(buffer))) {
            ww = new HdrDrawable(source, null);
        } else {
            return null;
        }
        // The reported size is buffer.limit(): the byte count from position zero up to the limit,
        // which is the range the rewinding source exposes.
        return new ByteBufferImageResource(ww, buffer.limit());
    }

    /**
     * A format counts only if its DISABLE option is not set. Each flag is unboxed from
     * options.get, and || stops at the first format accepted.
     */
    public boolean isSupportedBuffer(ByteBuffer source, @NonNull DecodeOptions options) {
        return (!(Boolean) options.get(DecodeOption.DISABLE_WEBP) &&
                        WebPParser.matches(new ByteBufferReader(source))) ||
                (!(Boolean) options.get(DecodeOption.DISABLE_GIF) &&
                        GifParser.matches(new ByteBufferReader(source))) ||
                (!(Boolean) options.get(DecodeOption.DISABLE_PNG) &&
                        PngParser.matches(new ByteBufferReader(source))) ||
                (!(Boolean) options.get(DecodeOption.DISABLE_HDR) &&
                        HdrParser.matches(new ByteBufferReader(source)));
    }

    /**
     * Pairs the drawable with the buffer's byte size. After recycle, the drawable has been
     * released.
     */
    public static class ByteBufferImageResource implements Resource {
        public final Drawable2 drawable;
        public final int size;

        public ByteBufferImageResource(Drawable2 drawable, int size) {
            this.drawable = drawable;
            this.size = size;
        }

        @NonNull
        @Override
        public Class getResourceClass() {
            return Drawable2.class;
        }

        @NonNull
        @Override
        public Drawable2 get() {
            return drawable;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void recycle() {
            drawable.release();
        }
    }

}
