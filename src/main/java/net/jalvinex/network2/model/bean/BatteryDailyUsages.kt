/*
 * Holds a nullable curUsage and a lastUsages list, which starts empty by default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable
import java.util.ArrayList

data class BatteryDailyUsages(var curUsage: DailyUsage? = null, var lastUsages: ArrayList<DailyUsage> = ArrayList()) : Serializable
