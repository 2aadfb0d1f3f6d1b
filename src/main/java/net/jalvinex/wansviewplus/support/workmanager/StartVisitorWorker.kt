/*
 * Posts a high-priority, full-screen visitor call notification that opens the device detail screen
 * for the "did" value in the input data, then removes it after a minute. The removal runs in a
 * coroutine on the main scope, so it outlives doWork, which reports success right after posting.
 */
package net.jalvinex.wansviewplus.support.workmanager

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity

class StartVisitorWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {


    private fun createNotification() {
        val did = inputData.getString("did")
        // The millisecond time is truncated to its low 32 bits; the same value serves as the
        // PendingIntent request code, the notification id and the later cancel target.
        val notificationId = System.currentTimeMillis().toInt()
        val intent = Intent();
        intent.setClass(applicationContext, DeviceDetailNewActivity::class.java);
        intent.putExtra("deviceId", did)
        intent.putExtra("type", 0x00)
        intent.putExtra("isCall", true)
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code, and
        // FLAG_IMMUTABLE keeps the extras fixed.
        val pendingIntent = PendingIntent.getActivities(applicationContext, notificationId, mutableListOf(intent).toTypedArray(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
        val builder = NotificationCompat.Builder(applicationContext, "notice")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(applicationContext.getString(R.string.home_visitor_call))
                .setContentText(applicationContext.getString(R.string.home_visitor_call_tips))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, builder.build())
        MainScope().launch {
            withContext(Dispatchers.Main) {
                // 60 * 1000 = 60000 ms, so the notification is cancelled one minute after it was
                // posted.
                delay(60 * 1000)
                manager.cancel(notificationId)
            }
        }
    }

    override fun doWork(): Result {
        try {
            createNotification()
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are not retried, so a throw here means no notification for this call.
            return Result.failure()
        }
    }
}
