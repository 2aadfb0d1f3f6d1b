package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Values that the live players publish to the live screens: the data rate of the stream (bytes
 * of the last second, as "n KB/s"), the progress of a PTZ move and the elapsed time.
 */
object LiveEventHub {
    val instance: LiveEventHub get() = this

    val rateLiveData = MutableLiveData<String>()
    private val speed = MutableLiveData<String>()
    private val time = MutableLiveData<String>()

    fun post(bytesPerSecond: Int) {
        rateLiveData.postValue("${bytesPerSecond / 1024}KB/s")
    }

    fun postDataRate(bytesPerSecond: Int) = post(bytesPerSecond)

    fun reset() {
        rateLiveData.postValue("")
    }

    fun resetDataRate() = reset()

    fun speedLiveData(): LiveData<String> = speed

    fun setSpeed(value: String) = speed.postValue(value)

    fun setTime(value: String) = time.postValue(value)
}
