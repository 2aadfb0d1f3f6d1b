/*
 * Names three display modes as plain enum constants with no fields or behaviour.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

enum class DisplayMode {
	Normal,
	HalfImmersive,
	Immersive
}
