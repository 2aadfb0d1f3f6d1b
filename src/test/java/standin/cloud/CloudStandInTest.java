package standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.SecureRandom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Plain HTTP calls made the way the app makes them: POST {meta, data}, access token in meta. */
public class CloudStandInTest {

    private final HttpClient http = HttpClient.newHttpClient();
    private CloudStandIn cloud;
    private String accessToken;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn();
        cloud.start(0);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void signUpThenSignInAndRefresh_wrongPasswordRefused() throws Exception {
        JsonObject signup = passwordCall("/v1/signup", "a@b.example", "secret1");
        assertEquals(signup.toString(), "ok", signup.get("status").getAsString());

        JsonObject signin = passwordCall("/v1/signin", "a@b.example", "secret1");
        assertEquals("ok", signin.get("status").getAsString());
        JsonObject bean = signin.getAsJsonObject("result");
        assertEquals("a@b.example", bean.getAsJsonObject("ident").get("email").getAsString());

        JsonObject refreshData = new JsonObject();
        refreshData.addProperty("refreshToken", bean.get("refreshToken").getAsString());
        JsonObject refreshed = call("/v1/refresh-token", refreshData).getAsJsonObject("result");
        assertEquals(bean.get("uid").getAsString(), refreshed.get("uid").getAsString());

        JsonObject wrong = passwordCall("/v1/signin", "a@b.example", "secret2");
        assertEquals("error", wrong.get("status").getAsString());
        assertEquals("1004", wrong.get("code").getAsString());
        assertEquals("4", wrong.get("retriesLeft").getAsString());

        // Old and new password sealed against one challenge with one nonce.
        accessToken = refreshed.get("accessToken").getAsString();
        assertEquals("ok", passwordCall("/v1/change-password", "a@b.example", "secret1", "secret3").get("status").getAsString());
        assertEquals("1004", passwordCall("/v1/signin", "a@b.example", "secret1").get("code").getAsString());
        assertEquals("ok", passwordCall("/v1/signin", "a@b.example", "secret3").get("status").getAsString());
    }

    @Test
    public void pairedDeviceIsListedRenamedAndItsSettingsReadBack() throws Exception {
        passwordCall("/v1/signup", "c@d.example", "pw");
        accessToken = passwordCall("/v1/signin", "c@d.example", "pw").getAsJsonObject("result").get("accessToken").getAsString();
        JsonObject prod = new JsonObject();
        prod.addProperty("prodName", "K9");
        String token = call("/v1/req-bind", prod).getAsJsonObject("result").get("token").getAsString();

        JsonObject bind = new JsonObject();
        bind.addProperty("uacToken", token);
        bind.addProperty("deviceId", "CAM1");
        call("/api/v1/fast-bind", bind);
        JsonObject check = new JsonObject();
        check.addProperty("bindToken", token);
        assertEquals(0, call("/v1/check-bind", check).getAsJsonObject("result").get("retCode").getAsInt());

        JsonObject rename = new JsonObject();
        rename.addProperty("deviceId", "CAM1");
        rename.addProperty("name", "Porch");
        call("/v1/change-alias-name", rename);
        JsonArray listed = call("/v1/device-list", new JsonObject()).getAsJsonObject("result").getAsJsonArray("conDevices");
        assertEquals(1, listed.size());
        assertEquals("Porch", listed.get(0).getAsJsonObject().get("aliasName").getAsString());

        JsonObject pir = new JsonObject();
        pir.addProperty("deviceId", "CAM1");
        pir.addProperty("level", 3);
        call("/api/v1/pir-config", pir);
        JsonObject fetch = new JsonObject();
        fetch.addProperty("deviceId", "CAM1");
        JsonObject info = call("/api/v1/fetch-infos", fetch).getAsJsonObject("result").getAsJsonArray("infos")
                .get(0).getAsJsonObject().getAsJsonObject("info");
        assertEquals(3, info.getAsJsonObject("pirConfig").get("level").getAsInt());
    }

    /** A challenge, then the password sealed against it the way the app seals it. */
    private JsonObject passwordCall(String path, String username, String... passwords) throws Exception {
        JsonObject ask = new JsonObject();
        ask.addProperty("username", username);
        JsonObject challenge = call("/v1/outer-challenge", ask).getAsJsonObject("result");
        byte[] nonce = new byte[24];
        new SecureRandom().nextBytes(nonce);
        JsonObject data = new JsonObject();
        data.addProperty("username", username);
        data.addProperty("nonce", PasswordBox.b64(nonce));
        String[] keys = {"password", "newPassword"};
        for (int i = 0; i < passwords.length; i++) {
            byte[] sealed = PasswordBox.seal(passwords[i].getBytes("UTF-8"), nonce,
                    PasswordBox.unb64(challenge.get("serverPubKey").getAsString()),
                    PasswordBox.unb64(challenge.get("clientSecretKey").getAsString()));
            data.addProperty(keys[i], PasswordBox.b64(sealed));
        }
        return call(path, data);
    }

    private JsonObject call(String path, JsonObject data) throws Exception {
        JsonObject meta = new JsonObject();
        if (accessToken != null) {
            meta.addProperty("accessToken", accessToken);
        }
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("data", data);
        HttpRequest request = HttpRequest.newBuilder(URI.create(cloud.apiUrl() + path))
                .header("Content-Type", "application/json; charset=utf-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString().replace("\\", ""))).build();
        HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(response.body(), 200, response.statusCode());
        JsonObject answer = JsonParser.parseString(response.body()).getAsJsonObject();
        assertNotNull(answer.get("status"));
        return answer;
    }
}
