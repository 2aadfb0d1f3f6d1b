/*
 * Converts camera frames into tightly packed planar YUV 4:2:0 byte arrays: the Y plane first, then
 * U, then V, with row padding removed. The arrays are rotated by 90 or 270 degrees and scaled to a
 * requested size when needed, and can be appended to a file. getBytes works on CameraX ImageProxy
 * frames and reuses the shared yuv420 and scaleBytes buffers between calls. getDataFromImage works
 * on android.media.Image within its crop rectangle and allocates fresh arrays on each call. Both
 * methods hand rotation and scaling to ImageProcessing.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import android.graphics.ImageFormat
import android.graphics.YuvImage
import android.media.Image
import androidx.camera.core.ImageProxy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import net.jalvinex.imageprocessing.ImageProcessing
import unnamed.DebugLog
import unnamed.ErrorLog
import unnamed.ErrorReporter

object ImageUtils {


    /**
     * Reused across getBytes calls and only reallocated when a frame needs more room, so its
     * backing array can be longer than the current frame.
     */
    var yuv420: ByteBuffer? = null
    /**
     * Scaled output shared by getBytes calls; each call overwrites what an earlier call returned.
     */
    var scaleBytes: ByteArray? = null
    /**
     * Returns the shared yuv420 array or scaleBytes, not a copy, so callers must consume the
     * result before the next call. Non-YUV_420_888 frames are reported and give null.
     */
    fun getBytes(image: ImageProxy, rotationDegrees: Int, width: Int, height: Int): ByteArray? {
        //需要判断是否是 YUV420_888
        if (image.format == ImageFormat.YUV_420_888) {

            val planes = image.planes
            //Y Size * 1
            //Vu Size * 0.5
            val neededCapacity = image.width * image.height * 3 / 2
            if (yuv420 == null) {
                yuv420 = ByteBuffer.allocate(neededCapacity)
            } else if (yuv420!!.capacity() < neededCapacity) {
                yuv420 = ByteBuffer.allocate(neededCapacity)
            }
            yuv420?.position(0)
            val yPlane = planes[0]
            val yRowStride = yPlane.rowStride
            val yPixelStride = yPlane.pixelStride
            val yBuffer = yPlane.buffer
            val bytes = ByteArray(image.width)
            // Holds the row padding (rowStride minus width) that is read and dropped after each Y
            // row.
            val fourBytes = ByteArray(yRowStride - image.width)
            for (i in 0 until image.height) {
                yBuffer[bytes]
                yuv420!!.put(bytes)
                // Padding is not read after the last row, because the plane buffer may end right
                // after its final pixel.
                if (i < image.height - 1) {
                    yBuffer[fourBytes]
                }
            }
            // Planes 1 and 2 are appended in order, so U follows Y and V follows U in the packed
            // output.
            for (i in 1..2) {
                val plane = planes[i]
                val pixelStride = plane.pixelStride
                val rowStride = plane.rowStride
                val buffer = plane.buffer
                val w = image.width / 2
                val h = image.height / 2
                for (j in 0 until h) {
                    var k = 0
                    while (k < rowStride) {
                        // On the last chroma row the loop stops at the last real sample, since the
                        // buffer can end there: w bytes when samples are adjacent, width-1 bytes
                        // when interleaved.
                        if (j == h - 1 && (if (pixelStride == 1) k >= w else if (pixelStride == 2) k >= image.width - 1 else false)) {
                            break
                        }
                        val bt = buffer.get()
                        if (pixelStride == 1) {
                            if (k < w) {
                                yuv420!!.put(bt)
                            }
                        } else if (pixelStride == 2) {
                            // With interleaved chroma, only even offsets below image.width hold
                            // this plane's samples, giving width/2 values per row.
                            if (k < image.width && k % 2 == 0) {
                                yuv420!!.put(bt)
                            }
                        }
                        k++
                    }
                }
            }
            var realWidth = image.width
            var realHeight = image.height
            val data = yuv420!!.array()
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                // Rotation works in place on the packed array, and width and height swap, so a
                // 640x480 frame becomes 480x640.
                ImageProcessing.rotation(data, image.width, image.height, rotationDegrees)
                val temp = realWidth
                realWidth = realHeight
                realHeight = temp
            }
            // When the frame already has the target size, no scaling is done and the shared buffer
            // is returned directly.
            if (realWidth == width && realHeight == height) {
                return data
            } else {
                val size = width * height * 3 / 2
                if (scaleBytes == null) {
                    scaleBytes = ByteArray(size)
                } else if (scaleBytes!!.size < size) {
                    scaleBytes = ByteArray(size)
                }
                ImageProcessing.scale(
                    data,
                    scaleBytes!!,
                    realWidth,
                    realHeight,
                    width,
                    height
                )
                return scaleBytes
            }
        } else {
            // Only YUV_420_888 is handled; any other format falls through to return null.
            ErrorReporter.report("根据文档，Camerax图像分析返回的就是YUV420!")
        }
        return null
    }

    private const val TAG = "ImageUtils"
    /**
     * Encodes the frame's crop area at JPEG quality 100 into the named file; if the file cannot be
     * opened, the error is logged and nothing is written.
     */
    private fun compressToJpeg(fileName: String, image: Image, rotationDegrees: Int) {
        val stream: FileOutputStream
        try {
            stream = FileOutputStream(fileName)
        } catch (e: IOException) {
            ErrorLog.error("Unable to create output file ", fileName, e)
            return
        }
        val rect = image.cropRect
        val data = getDataFromImage(image, rotationDegrees, rect.width(), rect.height())
        val yuvImage = YuvImage(
            data, ImageFormat.NV21,
            rect.width(), rect.height(), null
        )
        yuvImage.compressToJpeg(rect, 100, stream)
    }

    /**
     * A null image gives an empty array. Otherwise the crop rectangle is copied plane by plane
     * into a new planar array, which is then rotated and scaled like in getBytes.
     */
    fun getDataFromImage(
        image: Image?,
        rotationDegrees: Int = 0,
        width: Int,
        height: Int
    ): ByteArray {
        if (image == null) {
            DebugLog.verbose(TAG, "image is null")
            return ByteArray(0)
        }

        val rect = image.cropRect
        val format = image.format
        //宽和高的相应的裁切尺寸
        var cropWidth = rect.width()
        var cropHeight = rect.height()
        val planes = image.planes
        //整幅图像数据所占的字节数
        val data = ByteArray(cropWidth * cropHeight * ImageFormat.getBitsPerPixel(format) / 8)
        //rowData用来存储临时的一行的数据,需要预先申请一块比较大的，以防数组越界
        val rawData = ByteArray(planes[0].rowStride)
        DebugLog.verbose(TAG, "get data from " + planes.size + " planes")
        var channelOffset = 0
        for (i in planes.indices) {
            //各分量在输出数据中的起始位置（Y、U、V 依次排列）
            when (i) {
                0 -> {
                    channelOffset = 0
                }
                1 -> {
                    channelOffset = cropWidth * cropHeight
                }
                2 -> {
                    // For 640x480, U starts at 307200 and V at 384000, each holding 76800 bytes.
                    channelOffset = (cropWidth * cropHeight * 1.25).toInt()
                }

            }
            val buffer = planes[i].buffer
            //每行的字节跨度
            val rowStride = planes[i].rowStride
            //每个px的占位大小
            val pixelStride = planes[i].pixelStride
            DebugLog.verbose(TAG, "pixelStride $pixelStride")
            DebugLog.verbose(TAG, "rowStride $rowStride")
            DebugLog.verbose(TAG, "width $cropWidth")
            DebugLog.verbose(TAG, "height $cropHeight")
            DebugLog.verbose(TAG, "buffer size " + buffer.remaining())
            //每个channel （RGB/UY V）的宽高压缩系数
            val shift = if (i == 0) 0 else 1
            //缩小后的宽和高
            val w = cropWidth shr shift
            val h = cropHeight shr shift
            //确定起始位置 top/left
            buffer.position((rect.top shr shift) * rowStride + (rect.left shr shift) * pixelStride)
            for (row in 0 until h) {
                var bytesToCopy: Int
                if (pixelStride == 1) {
                    //buffer取值
                    bytesToCopy = w
                    buffer[data, channelOffset, bytesToCopy]
                    channelOffset += bytesToCopy
                } else {
                    // Reads only up to the last needed sample: with w=320 and pixelStride 2 that
                    // is 639 bytes, avoiding a read past the end of the final row.
                    bytesToCopy = (w - 1) * pixelStride + 1
                    buffer[rawData, 0, bytesToCopy]
                    for (col in 0 until w) {
                        data[channelOffset] = rawData[col * pixelStride]
                        channelOffset++
                    }
                }
                // The skip to the next row is left out after the last row, where it could point
                // past the buffer's limit.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - bytesToCopy)
                }
            }
            DebugLog.verbose(TAG, "Finished reading data from plane $i")
        }

        if (rotationDegrees == 90 || rotationDegrees == 270) {
            ImageProcessing.rotation(data, cropWidth, cropHeight, rotationDegrees)
            cropWidth = rect.height()
            cropHeight = rect.width()
        }
        if (cropWidth == width && cropHeight == height) {
            return data
        } else {
            // Output is allocated per call at width*height*3/2 bytes, so it is not shared between
            // calls.
            val newAddr = ByteArray(width * height * 3 / 2)
            ImageProcessing.scale(data, newAddr, cropWidth, cropHeight, width, height)
            return newAddr
        }
    }

    /**
     * 将数据追加写入本地文件
     *
     * @param path eg. sdcard/xxx/xxx
     * @param data        wait for write data
     */
    fun writeFile2Local(
        path: String,
        fileName: String,
        data: ByteArray,
        offset: Int,
        size: Int
    ): File? {
        // Creates the directory and file when absent, appends size bytes starting at offset, and
        // returns the file. Any exception is printed and gives null.
        try {
            val fileDir = File(path)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            val file = File(path + File.separator + fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            val fos = FileOutputStream(file.absolutePath, true)
            fos.use {
                val fc = fos.channel
                val bb = ByteBuffer.wrap(data, offset, size)
                fc.write(bb)
                // Forces the content and metadata to the storage device before the stream is
                // closed.
                fc.force(true)
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
