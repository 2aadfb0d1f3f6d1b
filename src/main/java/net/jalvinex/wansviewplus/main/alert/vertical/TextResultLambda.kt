/*
 * Returns the given message unchanged, so the status code has no effect on the result.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

class TextResultLambda {
    suspend operator fun invoke(status: Int, msg: String): String {
        return msg
    }
}
