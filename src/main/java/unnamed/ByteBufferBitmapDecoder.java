/*
 * Casts Glide's untyped decoder source to ByteBuffer and forwards both decoding and the handles
 * check to the wrapped Downsampler. Width, height and options are passed to decode unchanged.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Adapts a {@link com.bumptech.glide.load.resource.bitmap.Downsampler} to decode
 * {@link ByteBuffer} sources.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder {
    public final com.bumptech.glide.load.resource.bitmap.Downsampler decoder;

    public ByteBufferBitmapDecoder(com.bumptech.glide.load.resource.bitmap.Downsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public Resource decode(final Object source, final int width, final int height, final DecodeOptions options) throws IOException {
        // The cast throws ClassCastException if the source is not a ByteBuffer.
        return decodeBuffer((ByteBuffer) source, width, height, options);
    }

    @Override
    public boolean handles(final Object source, final DecodeOptions options) {
        return handlesBuffer((ByteBuffer) source, options);
    }

    public Resource decodeBuffer(final ByteBuffer source, final int width, final int height, final DecodeOptions options) throws IOException {
        return this.decoder.decode(source, width, height, options);
    }

    public boolean handlesBuffer(final ByteBuffer source, final DecodeOptions options) {
        // The decision depends only on the buffer, since options are not passed to the
        // Downsampler.
        return this.decoder.handles(source);
    }
}
