/*
 * Inserts each non-null file it receives into the list at the fixed index, and ignores null.
 */
package net.jalvinex.wansviewplus.support.utils

import java.io.File

class FileAddCallback(val files : ArrayList<File>, val index : Int) :(File?)->Unit {
    override fun invoke(file: File?) {
        file?.let {
            files.add(index,file)
        }
    }
}
