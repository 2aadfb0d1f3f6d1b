package unnamed

import java.io.File
import java.io.IOException

/**
 * Moves the app's files between storage roots (FileMoveWorker, FileMoveWorker2). A folder moved
 * onto an existing one is merged into it; a file replaces one of the same name.
 */
object FileTransfer {

    /** Moves src to dest, merging into dest when it exists. */
    @JvmStatic
    @Throws(IOException::class)
    fun moveDirectory(src: File, dest: File) {
        if (!dest.exists() && src.renameTo(dest)) return
        if (!dest.isDirectory && !dest.mkdirs()) throw IOException("cannot create $dest")
        src.listFiles()?.forEach { moveEntry(it, File(dest, it.name)) }
        src.delete()
    }

    /** Moves everything inside src into destDir; destDir is made only when createDestDir is set. */
    @JvmStatic
    @Throws(IOException::class)
    fun moveContents(src: File, destDir: File?, createDestDir: Boolean) {
        if (destDir == null) throw IOException("no destination")
        if (!destDir.isDirectory) {
            if (!createDestDir || !destDir.mkdirs()) throw IOException("no destination $destDir")
        }
        src.listFiles()?.forEach { moveEntry(it, File(destDir, it.name)) }
    }

    private fun moveEntry(src: File, dest: File) {
        if (src.isDirectory) {
            moveDirectory(src, dest)
        } else {
            if (dest.exists()) dest.delete()
            if (!src.renameTo(dest)) {
                src.copyTo(dest, true)
                src.delete()
            }
        }
    }
}
