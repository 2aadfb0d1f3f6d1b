/*
 * Holds a set of string settings, five rek fields and six pnm fields, plus an Int __persistent.
 * deepClone copies the whole object through Java serialization. The hand-written equals and
 * hashCode compare only the eleven string fields, so a clone and its source are equal.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class AlarmRekConfig(
    var rekHumanoid: String,
    var rekVehicle: String,
    var rekPet: String,
    var rekPackage: String,
    var rekFall: String,
    var pnmHumanoid: String,
    var pnmVehicle: String,
    var pnmPet: String,
    var pnmPackage: String,
    var pnmFall: String,
    var pnmO1: String,
    var __persistent: Int = 0
): Serializable {

    /**
     * Writes this object to an in-memory byte stream and reads it back, giving a separate
     * instance. Callers must cast the Any? result, and any exception is printed and turned into
     * null.
     */
    fun deepClone(): Any? {
        try {
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(this)
            val bais = ByteArrayInputStream(baos.toByteArray())
            val ois = ObjectInputStream(bais)
            return ois.readObject()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    // __persistent is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so null or an object of any other type gives false.
        if (javaClass != other?.javaClass) return false
        other as AlarmRekConfig

        if (rekHumanoid != other.rekHumanoid) return false
        if (rekVehicle != other.rekVehicle) return false
        if (rekPet != other.rekPet) return false
        if (rekPackage != other.rekPackage) return false
        if (rekFall != other.rekFall) return false
        if (pnmHumanoid != other.pnmHumanoid) return false
        if (pnmVehicle != other.pnmVehicle) return false
        if (pnmPet != other.pnmPet) return false
        if (pnmPackage != other.pnmPackage) return false
        if (pnmFall != other.pnmFall) return false
        if (pnmO1 != other.pnmO1) return false

        return true
    }

    /**
     * The generated toString, copy and componentN functions still include __persistent; only these
     * two overrides leave it out.
     */
    override fun hashCode(): Int {
        // Mixes the same eleven fields that equals checks, so two configs that differ only in
        // __persistent (e.g. 0 and 1) are equal and hash alike, which keeps hash-based sets and
        // maps consistent.
        var result = rekHumanoid.hashCode()
        result = 31 * result + rekVehicle.hashCode()
        result = 31 * result + rekPet.hashCode()
        result = 31 * result + rekPackage.hashCode()
        result = 31 * result + rekFall.hashCode()
        result = 31 * result + pnmHumanoid.hashCode()
        result = 31 * result + pnmVehicle.hashCode()
        result = 31 * result + pnmPet.hashCode()
        result = 31 * result + pnmPackage.hashCode()
        result = 31 * result + pnmFall.hashCode()
        result = 31 * result + pnmO1.hashCode()
        return result
    }
}
