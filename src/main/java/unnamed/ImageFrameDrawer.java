/*
 * Reads an image's chunk list into size, background, frame-count and frame data, then composites
 * frames one at a time into a shared pixel buffer. readBounds delegates to parseChunks, which
 * fills the fields from header, loop and frame chunks; if there is no loop chunk, the stream is
 * treated as one still frame. renderFrame restores the accumulated pixels into a pooled bitmap,
 * clears either the whole canvas or the previous frame's region, draws the current frame, and
 * writes the result back into frameBuffer. As a result, each call builds on the previous one, and
 * parseChunks must run before rendering.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.nio.Buffer;
import java.util.List;

public class ImageFrameDrawer extends Drawable2 {
    public Paint bitmapPaint;
    public int width;
    public int height;
    public int backgroundColor;
    public int frameCount;
    public boolean transparentBackground;
    public final Paint clearPaint = new Paint();

    {
        // SRC mode with color 0 makes drawing with this paint replace pixels with transparency
        // instead of blending; parseChunks swaps in the background color for opaque images.
        clearPaint.setColor(0);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }



            public ImageFrameDrawer(ImageSource source, Drawable2.DecoderConfig config) {
        super(source, config);
    }

    @Override
    public Rect readBounds(Reader reader) throws IOException {
        return parseChunks((StreamReader) reader);
    }

    public Rect parseChunks(StreamReader reader) throws IOException {
        boolean fullImage = false;
        boolean imageHeader = false;
        // Chunks are handled in stream order, so a later header or loop chunk overwrites values
        // set by an earlier one.
        for (Chunk chunk : (List<Chunk>) ChunkReader.parse(reader)) {
            if (chunk instanceof HeaderChunk) {
                HeaderChunk headerChunk = ((HeaderChunk) chunk);
                width = headerChunk.width;
                height = headerChunk.height;
                imageHeader = true;
                // The alpha flag decides whether disposal and first-frame clearing use
                // transparency or backgroundColor.
                transparentBackground = headerChunk.hasAlpha();
            } else if (chunk instanceof LoopChunk) {
                LoopChunk loopChunk = ((LoopChunk) chunk);
                backgroundColor = loopChunk.backgroundColor;
                frameCount = loopChunk.loopCount;
                fullImage = true;
            } else if (chunk instanceof FrameChunk) {
                frames.add(new AnimatedFrame(reader, ((FrameChunk) chunk)));
            }
        }
        // Without a loop chunk, one ImageFrame covering the whole width and height is added and
        // the frame count is forced to 1.
        if (!fullImage) {
            // With no header chunk either, BitmapFactory decodes only the bounds
            // (inJustDecodeBounds), so no pixel memory is allocated.
            if (!imageHeader) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(reader.toInputStream(), null, options);
                width = options.outWidth;
                height = options.outHeight;
            }
            frames.add(new ImageFrame(reader, width, height));
            frameCount = 1;
        }
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // For opaque images, regions disposed to background are filled with the background color
        // rather than cleared.
        if (!transparentBackground) {
            clearPaint.setColor(backgroundColor);
        }
        return new Rect(0, 0, width, height);
    }

    @Override
    public void release() {
    }

    @Override
    public void renderFrame(Frame frame) {
        // Nothing is drawn until a frame is given and the full bounds are known.
        if (frame == null) {
            return;
        }
        if (fullRect == null) {
            return;
        }

        if(fullRect.width() > 0
        && fullRect.height() > 0) {
            // The target size is scaled down by integer division, e.g. 500x300 at sampleSize 2
            // gives 250x150.
            Bitmap bitmap = obtainBitmap(fullRect.width() / sampleSize, fullRect.height() / sampleSize);
            if (bitmap == null) {
                return;
            }
            // Each bitmap keeps its own canvas, so reused bitmaps do not allocate a new Canvas on
            // every frame.
            Canvas canvas = (Canvas) canvasCache.get(bitmap);
            if (canvas == null) {
                canvas = new Canvas(bitmap);
                canvasCache.put(bitmap, canvas);
            }
            ((Buffer) frameBuffer).rewind();
            // Restores the pixels composited by earlier frames; the rewind before it makes the
            // copy start at the beginning of the buffer.
            bitmap.copyPixelsFromBuffer(frameBuffer);

            // The first frame wipes the whole canvas in SRC mode, discarding anything left over
            // from the previous loop.
            if (frameIndex == 0) {
                // First frame
                if (transparentBackground) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
                } else {
                    canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);
                }
            } else {
                Frame last = (Frame) frames.get(frameIndex - 1);
                // Only the region of a previous animated frame marked for disposal is cleared;
                // other frames stay as a base for the current one.
                if (last instanceof AnimatedFrame && ((AnimatedFrame) last).disposeToBackground) {
                    // The offsets are doubled before scaling but the sizes are not; e.g. frameX
                    // 10, frameWidth 40 and sampleSize 2 give left 10 and right 30.
                    canvas.drawRect(
                            last.frameX * 2f / sampleSize,
                            last.frameY * 2f / sampleSize,
                            (last.frameX * 2 + last.frameWidth) * 1f / sampleSize,
                            (last.frameY * 2 + last.frameHeight) / (float) sampleSize,
                            clearPaint
                    );
                }
            }
            Bitmap frameBitmap = null;
            // A zero-sized frame gets no scratch bitmap, so null is passed to draw.
            if (frame.frameWidth > 0 && frame.frameHeight > 0) {
                frameBitmap = obtainBitmap(frame.frameWidth / sampleSize, frame.frameHeight / sampleSize);
            }
            // Both the bitmap returned by draw and the scratch bitmap are passed back to
            // recycleBitmap.
            recycleBitmap(frame.draw(canvas, bitmapPaint, sampleSize, frameBitmap, getDrawCache()));
            recycleBitmap(frameBitmap);
            ((Buffer) frameBuffer).rewind();
            // Saves the composited result into frameBuffer for the next frame before the bitmap is
            // released.
            bitmap.copyPixelsToBuffer(frameBuffer);
            recycleBitmap(bitmap);
        }
    }

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public StreamReader createReader(Reader reader) {
        return new StreamReader(reader);
    }

    public DrawCache drawCache;

    @Override
    public DrawCache getDrawCache() {
        // Created lazily on first use and then reused for every frame.
        if (drawCache == null) {
            drawCache = new DrawCache();
        }
        return drawCache;
    }
}
