package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.SecureRandom;

import standin.device.LocalDevice;

/**
 * For tests: an account on a running cloud stand-in, signed up and signed in over its HTTP calls
 * the way the app makes them, and cameras paired to it through the pairing calls (req-bind, then
 * the camera's fast-bind with the token).
 */
public final class CloudAccount {

    private final HttpClient http = HttpClient.newHttpClient();
    private final CloudStandIn cloud;
    public final String uid;
    public final String accessToken;
    public final String refreshToken;
    public final String uacNodeUrl;

    public CloudAccount(CloudStandIn cloud, String username, String password) throws Exception {
        this(cloud, username, password, new JsonObject());
    }

    /** The same for an account signed up from a country (its code and its continent's, as sign-up sends them). */
    public CloudAccount(CloudStandIn cloud, String username, String password, String country, String continent) throws Exception {
        this(cloud, username, password, region(country, continent));
    }

    private CloudAccount(CloudStandIn cloud, String username, String password, JsonObject signup) throws Exception {
        this.cloud = cloud;
        passwordCall(null, "/v1/signup", username, password, signup);
        JsonObject bean = passwordCall(null, "/v1/signin", username, password, new JsonObject()).getAsJsonObject("result");
        uid = bean.get("uid").getAsString();
        accessToken = bean.get("accessToken").getAsString();
        refreshToken = bean.get("refreshToken").getAsString();
        uacNodeUrl = bean.getAsJsonObject("ident").get("uacNodeUrl").getAsString();
    }

    /** Pairs a camera of the product to this account, as the app and the camera do. */
    public void pair(String deviceId, String prodName) throws Exception {
        pair(deviceId, prodName, "WVC");
    }

    /** The same for a camera of another vendor. */
    public void pair(String deviceId, String prodName, String vendorCode) throws Exception {
        if (!new LocalDevice(cloud.apiUrl(), deviceId, 1, prodName, vendorCode).bindWith(bindToken(prodName))) {
            throw new IllegalStateException("fast-bind " + deviceId);
        }
    }

    /** A bind token for a camera of the product (req-bind), as the app asks for one when it pairs. */
    public String bindToken(String prodName) throws Exception {
        JsonObject prod = new JsonObject();
        prod.addProperty("prodName", prodName);
        return call(accessToken, "/v1/req-bind", prod).getAsJsonObject("result").get("token").getAsString();
    }

    /** Shares one of this account's cameras with another account (it waits for the receiver to take it). */
    public void share(String deviceId, String receiverName) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        data.addProperty("receiverName", receiverName);
        data.add("shareCap", new JsonObject());
        call(accessToken, "/v1/add-share-entry", data);
    }

    /** A face-to-face share code's token and its end (share-token-req), as the owner's share screen asks for one. */
    public JsonObject shareToken(String deviceId) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        return call(accessToken, "/v1/share-token-req", data).getAsJsonObject("result");
    }

    /** Orders a plan of the cloud's catalogue by the month, as the plan confirmation does; it stays unpaid unless the test pays it. */
    public String order(String sku) throws Exception {
        return order(sku, "0");
    }

    /** The same with trial days (not "0": the plan's trial, which the cloud counts as a trial the account used). */
    public String order(String sku, String trialDays) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("sku", sku);
        data.addProperty("payMode", "paypal");
        data.addProperty("trialDays", trialDays);
        for (JsonElement plan : call(accessToken, "/v1/plan-list", new JsonObject()).getAsJsonObject("result").getAsJsonArray("plans")) {
            if (sku.equals(plan.getAsJsonObject().get("sku").getAsString())) {
                JsonObject product = plan.getAsJsonObject().getAsJsonObject("monthly").deepCopy();
                product.addProperty("buyMode", "subscription");
                // the ref ordered, as the app picks it: the trial's, else the plan's own
                for (JsonElement ref : product.getAsJsonObject("plan").getAsJsonArray("refs")) {
                    String type = ref.getAsJsonObject().get("type").getAsString();
                    if (type.contains("trial") != "0".equals(trialDays)) {
                        product.getAsJsonObject("plan").addProperty("type", type);
                    }
                }
                data.add("product", product);
            }
        }
        return call(accessToken, "/v1/order-req-new", data).getAsJsonObject("result").getAsJsonObject("paypal").get("orderId").getAsString();
    }

    /** Attaches one of this account's cameras to an order, as the app's device pick does (order-rel-device). */
    public void attach(String orderId, String deviceId) throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("did", deviceId);
        JsonArray dids = new JsonArray();
        dids.add(device);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.add("dids", dids);
        call(accessToken, "/v1/order-rel-device", data);
    }

    /** An order's status as the cloud keeps it ("3": cancelled). */
    public String orderStatus(String orderId) throws Exception {
        for (JsonElement order : call(accessToken, "/v1/order-list-ex", new JsonObject()).getAsJsonObject("result").getAsJsonArray("orders")) {
            if (orderId.equals(order.getAsJsonObject().get("_id").getAsString())) {
                return order.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    /** This account's device list as the cloud keeps it (conDevices, devGroups...). */
    public JsonObject deviceList() throws Exception {
        return call(accessToken, "/v1/device-list", new JsonObject()).getAsJsonObject("result");
    }

    /** The push setting this phone left at an owned device's event service (channel, token...), or JSON null. */
    public JsonElement pushSetting(String deviceId) throws Exception {
        JsonObject asked = new JsonObject();
        asked.addProperty("deviceId", deviceId);
        asked.addProperty("relType", "1");
        JsonArray settings = new JsonArray();
        settings.add(asked);
        JsonObject data = new JsonObject();
        data.add("settings", settings);
        return call(accessToken, "/v1/get-push-setting", data).getAsJsonObject("result").getAsJsonArray("settings")
                .get(0).getAsJsonObject().get("setting");
    }

    private static JsonObject region(String country, String continent) {
        JsonObject region = new JsonObject();
        region.addProperty("crCode", country);
        region.addProperty("ctCode", continent);
        return region;
    }

    private JsonObject passwordCall(String token, String path, String username, String password, JsonObject data) throws Exception {
        JsonObject ask = new JsonObject();
        ask.addProperty("username", username);
        JsonObject challenge = call(token, "/v1/outer-challenge", ask).getAsJsonObject("result");
        byte[] nonce = new byte[24];
        new SecureRandom().nextBytes(nonce);
        byte[] sealed = PasswordBox.seal(password.getBytes("UTF-8"), nonce,
                PasswordBox.unb64(challenge.get("serverPubKey").getAsString()),
                PasswordBox.unb64(challenge.get("clientSecretKey").getAsString()));
        data.addProperty("username", username);
        data.addProperty("password", PasswordBox.b64(sealed));
        data.addProperty("nonce", PasswordBox.b64(nonce));
        return call(token, path, data);
    }

    private JsonObject call(String token, String path, JsonObject data) throws Exception {
        JsonObject meta = new JsonObject();
        meta.addProperty("appVendorCode", "WVC"); // as the app and the camera send it
        if (token != null) {
            meta.addProperty("accessToken", token);
        }
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("data", data);
        HttpRequest request = HttpRequest.newBuilder(URI.create(cloud.apiUrl() + path))
                .header("Content-Type", "application/json; charset=utf-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
        JsonObject answer = JsonParser.parseString(response.body()).getAsJsonObject();
        if (!"ok".equals(answer.has("status") ? answer.get("status").getAsString() : null)) {
            throw new IllegalStateException(path + ": " + answer);
        }
        return answer;
    }
}
