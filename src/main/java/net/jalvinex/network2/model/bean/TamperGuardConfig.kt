/*
 * Holds a tamper-guard switch and copies itself through Java serialization.
 */
package net.jalvinex.network2.model.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class TamperGuardConfig(
    var enable: Int // 是否开启防拆
) : Serializable {
    /**
     * Serializes this object into an in-memory buffer and reads it back as a new instance; on any
     * exception it prints the trace and returns null.
     */
    fun deepClone(): Any? {
        try {
            val byteOut = ByteArrayOutputStream()
            val objectOut = ObjectOutputStream(byteOut)
            objectOut.writeObject(this)
            val byteIn = ByteArrayInputStream(byteOut.toByteArray())
            val objectIn = ObjectInputStream(byteIn)
            return objectIn.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
