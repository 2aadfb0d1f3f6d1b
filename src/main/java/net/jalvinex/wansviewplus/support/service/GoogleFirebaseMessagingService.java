/*
 * Receives Firebase Cloud Messaging callbacks: onNewToken stores each refreshed token, and
 * onMessageReceived forwards notification messages to MainService. saveToken writes the token
 * under one of two keys in the "ACCOUNT" preferences, chosen by AppEnvironment.isFcmEnabled(). It
 * then sets isPushSetting to false on every cached Camera, so each device's push registration has
 * to be redone with the new token.
 */
package net.jalvinex.wansviewplus.support.service;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.AppEnvironment;
import unnamed.DebugLog;
import unnamed.SharedPrefs;

public class GoogleFirebaseMessagingService extends FirebaseMessagingService {

    public final void saveToken(String token) {
        if (AppEnvironment.isFcmEnabled()) {
            SharedPrefs.of(this, "ACCOUNT").putString("PUSH_TOKEN", token);
        } else {
            SharedPrefs.of(this, "ACCOUNT").putString("PUSH_TOKEN_ALI", token);
        }

        // 初始化为未上传推送token
        try {
            // The preference write happens before this loop, so a failure while reading the device
            // cache only prints a stack trace and the token stays saved.
            for (Camera device : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
                device.isPushSetting = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages, where getNotification() is null, are ignored here; the data map is
        // forwarded only alongside a notification payload.
        if (remoteMessage.getNotification() != null) {
            String  title = remoteMessage.getNotification().getTitle();
            Uri image = remoteMessage.getNotification().getImageUrl();
            String message =  remoteMessage.getNotification().getBody();
            Map<String,String> data =  remoteMessage.getData();

            DebugLog.debug("FirebaseMessagingService", "Message Notification Image: " + image);
            DebugLog.debug("FirebaseMessagingService", "Message Notification Body: " + message);
            DebugLog.debug("FirebaseMessagingService", "Message Notification Data: " + remoteMessage.getData());
            // Without a MainService instance the message is logged and then dropped.
            if(MainService.getInstance() != null){
                MainService.getInstance().dispatchPushIntent(title,image,message,data);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        DebugLog.debug("FirebaseMessagingService", "Refreshed token: " + token);
        saveToken(token);
    }
}
