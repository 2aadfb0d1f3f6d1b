/*
 * Pairs one shared detection config with a per-lens list, and can make an independent copy by
 * writing itself to an in-memory Java object stream and reading it back.
 */
package net.jalvinex.network2.model.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class DetectionsConfigBean(
        var share: DetectionsConfigShareBean?,
        var lens: List<DetectionsConfigShareBean>?
) : Serializable {

    /**
     * Nested beans come back as new objects, so edits to the copy do not reach this instance;
     * callers must cast the Any? result and handle the null that follows any printed stream
     * failure.
     */
    fun deepClone(): Any? {
        try {
            // 将对象写到流里
            val byteOut = ByteArrayOutputStream()
            val oos = ObjectOutputStream(byteOut)
            oos.writeObject(this)

            // 从流里读出来
            val byteIn = ByteArrayInputStream(byteOut.toByteArray())
            val ois = ObjectInputStream(byteIn)
            return ois.readObject()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

}
