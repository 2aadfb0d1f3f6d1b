package net.jalvinex.wansviewplus.main.device.add.model

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import unnamed.BluetoothViewState
import unnamed.DebugLog
import unnamed.ServiceUuids

/**
 * Scans for devices that wait for Bluetooth pairing. Such a device advertises the pairing service
 * (ServiceUuids.primaryUuid) with service data "prodName;vendor;deviceId;wifiType;encryptionType;
 * version" in UTF-8. A scan runs for SCAN_MILLIS and reports what it finds as it goes.
 */
class BluetoothScanModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "BluetoothScanModel"
        private const val SCAN_MILLIS = 15000L
    }

    private val _viewState = MutableLiveData<BluetoothViewState>()
    val viewState: LiveData<BluetoothViewState> = _viewState

    private val found = LinkedHashMap<String, MyBluetoothDevice>()
    private val handler = Handler(Looper.getMainLooper())
    private var scanning = false

    private val bluetoothManager: BluetoothManager?
        get() = getApplication<Application>().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = parse(result) ?: return
            found[result.device.address] = device
            _viewState.postValue(BluetoothViewState.SearchSuccess(LinkedHashMap(found)))
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
        }

        override fun onScanFailed(errorCode: Int) {
            DebugLog.error(TAG, "scan failed: $errorCode")
            handler.removeCallbacks(endScan)
            scanning = false
            _viewState.postValue(BluetoothViewState.Error)
        }
    }

    private val endScan = Runnable {
        stopScan()
        _viewState.postValue(if (found.isEmpty()) BluetoothViewState.NotFound else BluetoothViewState.ScanEnd)
    }

    /** Bluetooth scan permissions (location before Android 12). */
    fun isCanScan(): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions.all {
            ContextCompat.checkSelfPermission(getApplication(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun isEnabled(): Boolean = bluetoothManager?.adapter?.isEnabled == true

    /** Location is needed for a scan before Android 12 only. */
    fun isOpenLocation(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        val lm = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true || lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
    }

    @SuppressLint("MissingPermission")
    fun startScan() {
        if (!isEnabled() || !isOpenLocation()) {
            // No scan: what is off first (the wizard asks to turn it on), then Scanning, on which
            // the add list shows its turn-on row. Set in turn on the main thread, so neither is dropped.
            val off = if (!isEnabled()) BluetoothViewState.BluetoothDisabled else BluetoothViewState.LocationDisabled
            handler.post {
                _viewState.value = off
                _viewState.value = BluetoothViewState.Scanning
            }
            return
        }
        val scanner = bluetoothManager?.adapter?.bluetoothLeScanner
        if (scanner == null) {
            _viewState.postValue(BluetoothViewState.Error)
            return
        }
        stopScan()
        found.clear()
        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(ServiceUuids.getPrimaryUuid())).build()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        try {
            scanner.startScan(listOf(filter), settings, callback)
        } catch (e: SecurityException) {
            _viewState.postValue(BluetoothViewState.Error)
            return
        }
        scanning = true
        _viewState.postValue(BluetoothViewState.Scanning)
        handler.postDelayed(endScan, SCAN_MILLIS)
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        handler.removeCallbacks(endScan)
        if (!scanning) return
        scanning = false
        try {
            bluetoothManager?.adapter?.bluetoothLeScanner?.stopScan(callback)
        } catch (e: SecurityException) {
            DebugLog.error(TAG, "stop scan: $e")
        }
    }

    override fun onCleared() {
        stopScan()
        super.onCleared()
    }

    private fun parse(result: ScanResult): MyBluetoothDevice? {
        val data = result.scanRecord?.getServiceData(ParcelUuid(ServiceUuids.getPrimaryUuid())) ?: return null
        val parts = String(data, Charsets.UTF_8).split(";")
        if (parts.size < 6) return null
        return MyBluetoothDevice().apply {
            device = result.device
            prodName = parts[0]
            vendor = parts[1]
            deviceId = parts[2]
            wifiType = parts[3].toIntOrNull() ?: 0
            encryptionType = parts[4].toIntOrNull() ?: 0
            version = parts[5].toIntOrNull() ?: 0
        }
    }
}
