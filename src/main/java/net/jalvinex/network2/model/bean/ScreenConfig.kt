/*
 * Serializable screen setting: idle seconds before the screen turns off, default 60.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class ScreenConfig(
  //停留多长时间后开启息屏,单位秒
  var offInterval: Int = 60
) : Serializable
