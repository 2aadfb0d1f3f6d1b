/*
 * Sealed, so a when over it can be exhaustive; CameraSetting and GatewaySetting carry identical
 * fields and differ only by type, beside two data-less objects.
 */
package net.jalvinex.wansviewplus.ui

import unnamed.CameraCapabilityState
import unnamed.CameraUiState

sealed interface SettingTarget {
    object Unselected : SettingTarget
    data class CameraSetting(
        val cameraBaseInfo: CameraUiState,
        val cameraSettingConfig: CameraCapabilityState
    ) : SettingTarget
    object Cleared : SettingTarget
    data class GatewaySetting(
        val cameraBaseInfo: CameraUiState,
        val cameraSettingConfig: CameraCapabilityState
    ) : SettingTarget
}
