/*
 * Holds a camera's feature flags as Compose snapshot state, so UI that reads them recomposes when
 * they change. applyCamera sets every flag from one Camera in a single pass, each through its
 * setter, and it forces most flags false when the camera is shared. Four derived states
 * (anyVisible, anyAdvanced, anyPrimary and manualNightActive) combine flags through the companion
 * functions and are recalculated when a flag they read changes. Getters and setters expose single
 * flags. The gateway flag changes which flags count toward anyVisible.
 */
package unnamed

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import java.util.Locale

class CameraCapabilityState() {
    /**
     * Chooses the branch in isVisibleEnabled: when it is true, anyVisible follows tfCardTab alone
     * and ignores the nine other visibility flags.
     */
    private val gateway : MutableState<Boolean> = mutableStateOf(false)
    /**
     * The lambda runs only when .value is read after construction, so it may refer to flags
     * declared below it; each calculation records the flags it reads and is rerun when one of them
     * changes.
     */
    private val anyVisible : State<Boolean> = derivedStateOf{ isVisibleEnabled(this)}
    /**
     * applyCamera writes this flag and reads it back in the same call to derive legacyStorage,
     * canStoreLocally and storageLocked; no derived state reads it.
     */
    private val newStorage : MutableState<Boolean> = mutableStateOf(false)
    private val hibernate : MutableState<Boolean> = mutableStateOf(false)
    private val legacyStorage : MutableState<Boolean> = mutableStateOf(false)
    private val notShared : MutableState<Boolean> = mutableStateOf(false)
    private val onvifOrRtsp : MutableState<Boolean> = mutableStateOf(false)
    private val hibernation : MutableState<Boolean> = mutableStateOf(false)
    private val linkage : MutableState<Boolean> = mutableStateOf(false)
    private val buttons : MutableState<Boolean> = mutableStateOf(false)
    /**
     * The only flag that starts true, so a non-gateway instance already reports anyVisible as true
     * before applyCamera is called.
     */
    private val oneTouchCall : MutableState<Boolean> = mutableStateOf(true)
    /**
     * True when any of fourteen storage, sensor, nursery, floodlight or detection flags is true;
     * see isAdvancedEnabled.
     */
    private val anyAdvanced : State<Boolean> = derivedStateOf{ isAdvancedEnabled(this)}
    private val storageLocked : MutableState<Boolean> = mutableStateOf(false)
    private val canStoreLocally : MutableState<Boolean> = mutableStateOf(false)
    private val tamper : MutableState<Boolean> = mutableStateOf(false)
    private val temperature : MutableState<Boolean> = mutableStateOf(false)
    private val humidity : MutableState<Boolean> = mutableStateOf(false)
    private val soothingTone : MutableState<Boolean> = mutableStateOf(false)
    private val bbmFeeding : MutableState<Boolean> = mutableStateOf(false)
    private val lightNight : MutableState<Boolean> = mutableStateOf(false)
    private val lullaby : MutableState<Boolean> = mutableStateOf(false)
    private val cloudReady : MutableState<Boolean> = mutableStateOf(false)
    private val tfCardTab : MutableState<Boolean> = mutableStateOf(false)
    private val floodlightControl : MutableState<Boolean> = mutableStateOf(false)
    private val smartFeature : MutableState<Boolean> = mutableStateOf(false)
    private val soundDetect : MutableState<Boolean> = mutableStateOf(false)
    /**
     * Mirrors manualNight through isManualNightEnabled, so getManualNightActive and getManualNight
     * return the same value.
     */
    private val manualNightActive : State<Boolean> = derivedStateOf{ isManualNightEnabled(this)}
    private val manualNight : MutableState<Boolean> = mutableStateOf(false)
    /**
     * True when directDevice, fourG, resetPending or owned is true; applyCamera always sets
     * resetPending to false, so after it runs only the other three can make this true.
     */
    private val anyPrimary : State<Boolean> = derivedStateOf{ isPrimaryEnabled(this)}
    private val directDevice : MutableState<Boolean> = mutableStateOf(false)
    private val ring : MutableState<Boolean> = mutableStateOf(false)
    private val fourG : MutableState<Boolean> = mutableStateOf(false)
    private val resetPending : MutableState<Boolean> = mutableStateOf(false)
    private val owned : MutableState<Boolean> = mutableStateOf(false)
    private val shared : MutableState<Boolean> = mutableStateOf(false)
    private val childCamera : MutableState<Boolean> = mutableStateOf(false)
    private val extraFeature : MutableState<Boolean> = mutableStateOf(false)
    private val powerUsage : MutableState<Boolean> = mutableStateOf(false)
    private val dailyUsages : MutableState<Boolean> = mutableStateOf(false)
    private val petPlayWsc : MutableState<Boolean> = mutableStateOf(false)

    companion object {
        // The companion functions take the instance as a parameter so the derived-state lambdas
        // can call them; reading each flag's .value inside them is what registers the dependency.
        @JvmStatic
        fun isManualNightEnabled(
            state : CameraCapabilityState
        ): Boolean = state.manualNight.value
        // The short-circuit || stops at the first true flag, so one calculation depends only on
        // the flags up to that point; for a shared camera after applyCamera, all fourteen are
        // false and the result is false.
        @JvmStatic
        fun isAdvancedEnabled(
            state : CameraCapabilityState
        ): Boolean = state.storageLocked.value || state.canStoreLocally.value || state.tamper.value || state.cloudReady.value || state.tfCardTab.value || state.floodlightControl.value || state.smartFeature.value || state.soundDetect.value || state.temperature.value || state.humidity.value || state.soothingTone.value || state.bbmFeeding.value || state.lightNight.value || state.lullaby.value
        @JvmStatic
        fun isPrimaryEnabled(
            state : CameraCapabilityState
        ): Boolean = state.directDevice.value || state.fourG.value || state.resetPending.value || state.owned.value
        @JvmStatic
        fun isVisibleEnabled(
            state: CameraCapabilityState
        ): Boolean {
            // For a gateway, only the TF-card tab decides visibility; e.g. gateway=true,
            // tfCardTab=false and oneTouchCall=true gives false.
            if (state.gateway.value) {
                return state.tfCardTab.value
            } else {
                // For a non-gateway camera, any one of the nine flags is enough; a shared camera
                // after applyCamera has all nine false, so the result is false.
                return state.hibernate.value || state.legacyStorage.value || state.notShared.value || state.onvifOrRtsp.value || state.hibernation.value || state.linkage.value || state.buttons.value || state.oneTouchCall.value || state.petPlayWsc.value
            }
        }
    }

    fun isLullaby(): Boolean {
        return lullaby.value
    }

    fun isOwned(): Boolean {
        return owned.value
    }

    fun isStorageLocked(): Boolean {
        return storageLocked.value
    }

    fun isDirectDevice(): Boolean {
        return directDevice.value
    }

    fun isHibernate(): Boolean {
        return hibernate.value
    }

    fun isOnvifOrRtsp(): Boolean {
        return onvifOrRtsp.value
    }

    fun isPetPlayWsc(): Boolean {
        return petPlayWsc.value
    }

    fun isPowerUsage(): Boolean {
        return powerUsage.value
    }
    
    fun isHibernation() : Boolean {
        return hibernation.value
    }
    
    fun isRing() : Boolean {
        return ring.value
    }
    
    fun isButtons() : Boolean {
        return buttons.value
    }
    
    fun isExtraFeature() : Boolean {
        return extraFeature.value
    }
    
    fun isSoothingTone() : Boolean {
        return soothingTone.value
    }
    
    fun isSoundDetect() : Boolean {
        return soundDetect.value
    }

    fun isTamper() : Boolean {
        return tamper.value
    }

    fun isTemperature() : Boolean {
        return temperature.value
    }

    fun isLightNight() : Boolean {
        return lightNight.value
    }

    fun isGateway(): Boolean {
        return gateway.value
    }

    /**
     * Setters write snapshot state, so composables and derived states that read the flag are
     * invalidated when it changes.
     */
    fun setGateway(value: Boolean): Unit {
        gateway.value = value
    }

    fun setFourG(value: Boolean): Unit {
        fourG.value = value
    }

    fun setSmartFeature(value: Boolean): Unit {
        smartFeature.value = value
    }

    fun setNotShared(value: Boolean): Unit {
        notShared.value = value
    }

    fun setCanStoreLocally(value: Boolean): Unit {
        canStoreLocally.value = value
    }

    fun setFloodlightControl(value: Boolean): Unit {
        floodlightControl.value = value
    }

    fun setOneTouchCall(value: Boolean): Unit {
        oneTouchCall.value = value
    }

    fun setCloudReady(value: Boolean): Unit {
        cloudReady.value = value
    }

    fun setDailyUsages(value: Boolean): Unit {
        dailyUsages.value = value
    }

    fun setChildCamera(value: Boolean): Unit {
        childCamera.value = value
    }

    fun setShared(value: Boolean): Unit {
        shared.value = value
    }

    fun setResetPending(value: Boolean): Unit {
        resetPending.value = value
    }

    fun setBbmFeeding(value: Boolean): Unit {
        bbmFeeding.value = value
    }

    fun setNewStorage(value: Boolean): Unit {
        newStorage.value = value
    }

    fun setHumidity(value: Boolean): Unit {
        humidity.value = value
    }

    fun setLegacyStorage(value: Boolean): Unit {
        legacyStorage.value = value
    }

    fun setManualNight(value: Boolean): Unit {
        manualNight.value = value
    }

    fun setLinkage(value: Boolean): Unit {
        linkage.value = value
    }

    fun setTfCardTab(value: Boolean): Unit {
        tfCardTab.value = value
    }

    fun setLullaby(value: Boolean): Unit {
        lullaby.value = value
    }

    fun setOwned(value: Boolean): Unit {
        owned.value = value
    }

    fun setStorageLocked(value: Boolean): Unit {
        storageLocked.value = value
    }

    fun setDirectDevice(value: Boolean): Unit {
        directDevice.value = value
    }

    fun setHibernate(value: Boolean): Unit {
        hibernate.value = value
    }

    fun setOnvifOrRtsp(value: Boolean): Unit {
        onvifOrRtsp.value = value
    }

    fun setPetPlayWsc(value: Boolean): Unit {
        petPlayWsc.value = value
    }

    fun setPowerUsage(value: Boolean): Unit {
        powerUsage.value = value
    }

    fun setHibernation(value: Boolean): Unit {
        hibernation.value = value
    }

    fun setRing(value: Boolean): Unit {
        ring.value = value
    }

    fun setButtons(value: Boolean): Unit {
        buttons.value = value
    }

    fun setSoothingTone(value: Boolean): Unit {
        soothingTone.value = value
    }

    fun setSoundDetect(value: Boolean): Unit {
        soundDetect.value = value
    }

    fun setTamper(value: Boolean): Unit {
        tamper.value = value
    }

    fun setTemperature(value: Boolean): Unit {
        temperature.value = value
    }

    fun setLightNight(value: Boolean): Unit {
        lightNight.value = value
    }

    /**
     * Returns the derived value, which is recalculated only after a flag read in its last
     * calculation has changed.
     */
    fun getAnyAdvanced(): Boolean {
        return anyAdvanced.value
    }

    fun getNewStorage(): Boolean {
        return newStorage.value
    }

    fun getManualNightActive(): Boolean {
        return manualNightActive.value
    }

    fun getAnyPrimary(): Boolean {
        return anyPrimary.value
    }

    fun getFourG(): Boolean {
        return fourG.value
    }

    fun getSmartFeature(): Boolean {
        return smartFeature.value
    }

    fun getNotShared(): Boolean {
        return notShared.value
    }

    fun getCanStoreLocally(): Boolean {
        return canStoreLocally.value
    }

    fun getFloodlightControl(): Boolean {
        return floodlightControl.value
    }

    fun getOneTouchCall(): Boolean {
        return oneTouchCall.value
    }

    fun getCloudReady(): Boolean {
        return cloudReady.value
    }

    fun getDailyUsages(): Boolean {
        return dailyUsages.value
    }

    fun getChildCamera(): Boolean {
        return childCamera.value
    }

    fun getShared(): Boolean {
        return shared.value
    }

    fun getResetPending(): Boolean {
        return resetPending.value
    }

    fun getBbmFeeding(): Boolean {
        return bbmFeeding.value
    }

    fun getAnyVisible(): Boolean {
        return anyVisible.value
    }

    fun getLegacyStorage(): Boolean {
        return legacyStorage.value
    }

    fun getManualNight(): Boolean {
        return manualNight.value
    }

    fun getLinkage(): Boolean {
        return linkage.value
    }

    fun getTfCardTab(): Boolean {
        return tfCardTab.value
    }

    fun getHumidity(): Boolean {
        return humidity.value
    }
    

    /**
     * Order matters here: setNewStorage must run before the legacyStorage, canStoreLocally and
     * storageLocked setters, because they read newStorage back through getNewStorage.
     */
    fun applyCamera(camera: Camera) {
        setGateway(camera.isGW())
        val isShare = camera.isShare()
        val capability = camera.capability
        // True for devices that are not IPC and whose deviceType is neither 5 nor 6; for these
        // devices, new storage also needs capability support, while IPC devices and types 5 and 6
        // skip that check. A null capability counts as no support.
        val isLegacyFallbackSupported = !camera.isIPC() && camera.deviceType != 6 && camera.deviceType != 5
        // Example: an unshared IPC camera whose user is not a new cloud user gives true; the same
        // camera with isNewCloudUser true gives false.
        val isNewStorage = !isShare && (!isLegacyFallbackSupported || capability?.isSupportNewStorage() == true) && !SharedMethod.instance.isNewCloudUser()

        setNewStorage(isNewStorage)
        // For an unshared camera, legacyStorage is the negation of newStorage.
        setLegacyStorage(!camera.isShare() && !getNewStorage())
        setNotShared(!camera.isShare())
        setCanStoreLocally(!camera.isShare() && !getNewStorage() && !SharedMethod.instance.isNewCloudUser())
        setOwned(!camera.isShare())
        setShared(camera.isShare())
        // Cloud readiness also requires SharedMethod to report a non-cellular IPC camera and a
        // user who is not a new cloud user.
        setCloudReady(!camera.isShare() && SharedMethod.instance.isNotCellularIpcCamera(camera) && !SharedMethod.instance.isNewCloudUser())
        setDirectDevice(!camera.isShare() && (camera.isSingleCamera() || camera.isGW() || camera.isIPC()))
        setRing(!camera.isShare() && camera.isRing())
        setFourG(!camera.isShare() && camera.is4GCamera())
        setTfCardTab(!camera.isShare() && (camera.isSingleCamera() || camera.isIPC() || camera.isGW()) && camera.isShowTfCardTab())
        // manualNight and floodlightControl cannot both be true, because manualNight needs
        // isSupportFloodlight true and dual false, which makes both branches of floodlightControl
        // false. A null capability makes the manual-night check false.
        setManualNight(!camera.isShare() && capability?.isSupportManualNight() == true && camera.isSupportFloodlight() && !camera.isSupportFloodlightDual())
        setFloodlightControl(!camera.isShare() && (camera.isSupportFloodlightDual() || (capability?.isSupportManualNight() == true && !camera.isSupportFloodlight())))
        // A null networkConfig or netLinkType compares unequal to "cellular" and so passes;
        // lowercase uses the default locale. A null capability gives false, since null == 1 is
        // false.
        setOnvifOrRtsp(!isShare && camera.networkConfig?.netLinkType?.lowercase(Locale.getDefault()) != "cellular" && (capability?.onvif == 1 || capability?.localRtsp == 1))
        setHibernation(!camera.isShare() && (camera.supportAutoHibernate() || camera.supportPrivateRegion()))
        setLinkage(!camera.isShare() && camera.isSupportRealDoubleFrames() && (camera.isSupportLvsLinkage() || camera.isSupportLvsMatch()))
        setButtons(if (camera.isShare()) false else camera.isSupportButtons)
        // Off whenever auto-hibernate is supported, even if supportHibernate is true; in that case
        // hibernation above is on instead.
        setHibernate(!camera.isShare() && !camera.supportAutoHibernate() && camera.supportHibernate())
        setSoundDetect(!camera.isShare() && camera.isSupportSoundDetect)
        // smartFeature and resetPending are reset to false on every call, whatever the camera.
        setSmartFeature(false)
        setResetPending(false)
        // Same storage condition as isNewStorage but requires newStorage to be false; if
        // isNewCloudUser returns the same value as above, this is true only for an unshared,
        // storage-capable camera of a new cloud user. Such an IPC camera gets storageLocked true,
        // newStorage false, legacyStorage true and canStoreLocally false.
        setStorageLocked(!isShare && (!isLegacyFallbackSupported || capability?.isSupportNewStorage() == true) && !getNewStorage())
        setTamper(!camera.isShare() && capability?.tamper == 1)
        setTemperature(!camera.isShare() && camera.isSupportTemperature)
        setHumidity(!camera.isShare() && camera.isSupportHumidity)
        setSoothingTone(!camera.isShare() && camera.isSupportSoothingTone)
        setBbmFeeding(!camera.isShare() && camera.isSupportBbmFeeding)
        setLightNight(!camera.isShare() && camera.isSupportLightNight)
        setLullaby(!camera.isShare() && camera.isSupportLullaby)
        // TextUtils.equals is null-safe, so a null capability or a null oneTouchCall gives false;
        // only the exact string "1" turns the flag on.
        setOneTouchCall(if (camera.isShare()) false else TextUtils.equals(capability?.oneTouchCall, "1"))
        setPowerUsage(!camera.isShare() && camera.isSupportPowerUsageMode())
        setChildCamera(!camera.isShare() && camera.isChildCamera())
        setDailyUsages(!camera.isShare() && camera.isSupportDailyUsages())
        setPetPlayWsc(!camera.isShare() && camera.isSupportPetPlayWSC())
    }

}
