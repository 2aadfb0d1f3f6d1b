/*
 * Holds five string settings, none with a default, and an int __persistent that defaults to 0.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

 data class SoundRekConfig(
    var rekBabyCrying: String,
    var pnmBabyCrying: String,
    var pnmNoise: String,
    var rekNoise: String,
    var pnmO1: String,
    var __persistent: Int = 0
) : Serializable
