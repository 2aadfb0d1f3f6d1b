/*
 * Keeps one shared instance that picks a location provider and caches that provider's last known
 * location when it is created. fetchAddress reverse-geocodes that cached fix into a single string.
 * The location is read only during construction, so every later fetchAddress reuses that same fix.
 * If permission is missing at construction, the fix stays null for the instance's lifetime.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat

import java.util.Locale

class LocationHelper private constructor(private val context: Context){

    lateinit var locationManager: LocationManager;

    private var lastLocation: Location? = null;

    lateinit var locationProvider: String

    companion object{

        private var instance: LocationHelper? = null;

        /**
         * Keeps the context from the first call; later calls ignore their argument.
         */
        fun getInstance(context: Context): LocationHelper{
            if(null == instance){
                instance = LocationHelper(context);
            }
            return instance!!;
        }
    }


    init {
        initLocation()
    }

    fun fetchAddress(): String{
        val geocoder = Geocoder(context, Locale.getDefault())
        var addresses: List<Address>? = null
        lastLocation?.let {
            try {
                addresses = geocoder.getFromLocation(it.latitude, it.longitude, 1)
                if (null != addresses) {
                    // An empty result list throws here, and the catch turns it into "".
                    val address: Address = addresses!![0]
                    var address24Str = ""
                    for (x in 0..address.maxAddressLineIndex) {
                        address24Str += (address.getAddressLine(x) + "|")
                    }
                    return address24Str
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }


    // 初始化 Location服务
    private fun initLocation(){
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        // Only enabled providers are listed. Network is preferred, then GPS.
        val providers: List<String> = locationManager.getProviders(true)
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            // Network is used even when it is not enabled, if neither provider is.
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //非权限
            return
        }
        // Runs only when fine or coarse location permission is held.
        lastLocation = locationManager.getLastKnownLocation(locationProvider);
    }






}
