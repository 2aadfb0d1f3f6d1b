/*
 * Holds the process-wide repositories and lets older code send POST requests without choosing one.
 * user and device are created once, when the class loads. Every post helper forwards to user. Only
 * the first overload passes a deviceType; the others pass null. The WithClient variants send
 * through the OkHttpClient that the caller supplies.
 */
package net.jalvinex.network2.repository;

import net.jalvinex.network2.call.NetworkCall;

import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * The shared repository instances, and generic POSTs for the legacy request builders (RepoHttp).
 */
public final class NetworkRepositories {

    /**
     * Holds no state of its own; its use is instance access to device through getDevice.
     */
    public static final NetworkRepositories INSTANCE = new NetworkRepositories();

    public static final UserApiRepository user = new UserApiRepository();

    public static final DeviceApiRepository device = new DeviceApiRepository();

    private NetworkRepositories() {
    }

    public static UserApiRepository getUser() {
        return user;
    }

    public DeviceApiRepository getDevice() {
        return device;
    }

    public static <T> NetworkCall<T> post(String url, JSONObject data, String deviceId, int deviceType, Class<T> resultClass) {
        return user.post(url, data, deviceId, deviceType, resultClass);
    }

    public static <T> NetworkCall<T> post(String url, JSONObject data, String deviceId, Class<T> resultClass) {
        // deviceType goes out as null; use the overload that takes an int to send one.
        return user.post(url, data, deviceId, null, resultClass);
    }

    public static <T> NetworkCall<T> postWithClient(OkHttpClient client, String url, JSONObject data, String deviceId, Class<T> resultClass) {
        return user.postWithClient(client, url, data, deviceId, null, resultClass);
    }

    /**
     * Elements of the returned list are built as elementClass. Like the other helpers, this sends
     * through the user repository, even when deviceId names a device.
     */
    public static <T> NetworkCall<List<T>> postList(String url, JSONObject data, String deviceId, Class<T> elementClass) {
        return user.postList(url, data, deviceId, null, elementClass);
    }

    public static NetworkCall<Object> postVoid(String url, JSONObject data, String deviceId) {
        return user.postVoid(url, data, deviceId, null);
    }

    public static NetworkCall<Object> postVoidWithClient(OkHttpClient client, String url, JSONObject data, String deviceId) {
        return user.postVoidWithClient(client, url, data, deviceId, null);
    }
}
