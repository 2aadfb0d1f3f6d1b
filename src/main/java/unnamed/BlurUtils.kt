package unnamed

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs a picture for a cover: it is scaled down by scale, box-blurred with the given radius (in
 * pixels of the small picture) and returned at that small size, to be stretched by its view.
 */
object BlurUtils {
    @JvmStatic
    fun blur(context: Context, source: Bitmap, scale: Float, radius: Float): Bitmap {
        val w = maxOf(1, (source.width * scale).toInt())
        val h = maxOf(1, (source.height * scale).toInt())
        val small = Bitmap.createScaledBitmap(source, w, h, true)
        val r = maxOf(1, radius.toInt())
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (dy in -r..r) {
                    val yy = y + dy
                    if (yy < 0 || yy >= h) continue
                    for (dx in -r..r) {
                        val xx = x + dx
                        if (xx < 0 || xx >= w) continue
                        val p = pixels[yy * w + xx]
                        a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                        n++
                    }
                }
                out[y * w + x] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(out, 0, w, 0, 0, w, h)
        return result
    }
}
