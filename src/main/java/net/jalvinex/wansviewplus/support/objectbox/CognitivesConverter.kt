/*
 * ObjectBox converter that saves a Cognitives list as one Gson JSON string and reads it back; null
 * stays null in both directions.
 */
package net.jalvinex.wansviewplus.support.objectbox

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class CognitivesConverter : PropertyConverter<ArrayList<Cognitives>, String> {
    override fun convertToDatabaseValue(entityProperty: ArrayList<Cognitives>?): String? {
        return if (entityProperty == null) {
            null
        } else {
            Gson().toJson(entityProperty)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): ArrayList<Cognitives>? {
        return if (databaseValue == null) {
            null
        } else {
            // The TypeToken carries the generic element type, so Gson builds Cognitives objects
            // instead of plain maps.
            val listType = object : TypeToken<ArrayList<Cognitives>>() {}.type
            Gson().fromJson(databaseValue, listType)
        }
    }
}
