/*
 * Groups four nested settings objects and can copy the whole object graph by serializing it to an
 * in-memory byte buffer and reading it back.
 */
package net.jalvinex.network2.model.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class InsideCognitiveConfig(
   var humanoid: Humanoid,
   var vehicle: Vehicle,
   var pet: Pet,
   var __package: Package
) :
   Serializable {

   /**
    * The result is typed Any?, so callers must cast it; any failure, such as a nested object that
    * is not serializable, prints the stack trace and returns null.
    */
   fun deepClone(): Any? {
      return try {
         val byteArrayOutputStream = ByteArrayOutputStream()
         val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
         objectOutputStream.writeObject(this)
         val byteArrayInputStream =
            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
         val objectInputStream = ObjectInputStream(byteArrayInputStream)
         objectInputStream.readObject()
      } catch (e: Exception) {
         e.printStackTrace()
         null
      }
   }
}
