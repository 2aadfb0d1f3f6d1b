/*
 * Resumes the waiting coroutine with whatever file the callback receives, null included.
 */
package net.jalvinex.wansviewplus.support.utils

import java.io.File
import kotlinx.coroutines.CancellableContinuation

class FileContinuationCallback(val continuation : CancellableContinuation<File?>) :(File?)->Unit {
    override fun invoke(file: File?) {
        continuation.resumeWith(Result.success(file))
    }

}
