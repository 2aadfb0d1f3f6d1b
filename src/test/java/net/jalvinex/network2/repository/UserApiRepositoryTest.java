/*
 * Sends the account sign-in call through the network layer to an HTTP server on the loopback
 * address and checks the path and JSON envelope sent, how ok and failed answers become
 * NetworkResult values, that a post begun on the main thread is sent from another thread, and how
 * URLs follow the account node until a host override points them at one host. setUp starts the
 * server and initialises Network2 before each test; each test sets answer, and where needed
 * status, before its call, and the server's handler records path and body.
 */
package net.jalvinex.network2.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.bootstrap.Network2;
import net.jalvinex.network2.client.NetworkClient;
import net.jalvinex.network2.config.NetworkConfig;
import net.jalvinex.network2.model.NetworkResult;
import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.network2.model.request.AgentInfo;
import net.jalvinex.network2.model.request.SigninRequest;
import net.jalvinex.network2.provider.IRequestMetaProvider;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiEndpoints;
import unnamed.ApiHosts;

/** The account calls as the network layer sends them, against a plain local HTTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserApiRepositoryTest {

    /**
     * The server's handler thread writes path and body and reads status and answer, while the test
     * thread sets and checks them, so these fields are volatile.
     */
    private HttpServer server;
    private volatile String path;
    private volatile String body;
    private volatile int status = 200;
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the tests read it back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler has no default answer, so each test sets one before its first call.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // The meta provider supplies the access token that the first test expects inside the
        // envelope's meta object.
        IRequestMetaProvider meta = new IRequestMetaProvider() {
            @Override
            public JSONObject buildMeta(String deviceId, Integer deviceType) {
                try {
                    return new JSONObject().put("accessToken", "token-1").put("locale", "en");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public String getAppVendorCode() {
                return "WVC";
            }
        };
        Network2.init(new NetworkConfig((Application) RuntimeEnvironment.getApplication(), "install-1", false,
                10_000, 10_000, 10_000, meta, null, Collections.emptyList(), null, new OkHttpClient(), null));
        // With the override cleared, the sign-in URL comes from uacUrl, which points at this
        // server under the /api prefix that the path assertions include.
        ApiEndpoints.INSTANCE.setHostOverride("");
        ApiEndpoints.INSTANCE.setUacUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // ApiEndpoints is a single shared object, so the override one test sets is cleared here,
        // keeping it out of the next test.
        ApiEndpoints.INSTANCE.setHostOverride("");
    }

    private NetworkResult<SigninBean> signin() {
        SigninRequest request = new SigninRequest("a@b.example", "sealed", "bm9uY2U=", new AgentInfo(),
                "android", "mobile phone", null, "US", "NA");
        // executeBlocking waits for the result, so the assertions on path and body can follow
        // straight away.
        return new UserApiRepository().signin(request).executeBlocking();
    }

    @Test
    public void signinIsOneEnvelopeToTheAccountNode_withTheAccessTokenInMeta() throws Exception {
        answer = "{\"status\":\"ok\",\"code\":\"0\",\"result\":{\"uid\":\"u1\",\"accessToken\":\"token-2\",\"accessExpiresIn\":\"7200\"}}";

        NetworkResult<SigninBean> result = signin();

        assertEquals("/api/v1/signin", path);
        JSONObject sent = new JSONObject(body);
        // Exactly two keys, meta and data.
        assertEquals(2, sent.length());
        assertEquals("token-1", sent.getJSONObject("meta").getString("accessToken"));
        assertEquals("a@b.example", sent.getJSONObject("data").getString("username"));
        assertEquals("sealed", sent.getJSONObject("data").getString("password"));
        assertEquals("US", sent.getJSONObject("data").getString("crCode"));
        SigninBean bean = ((NetworkResult.Success<SigninBean>) result).getData();
        assertEquals("u1", bean.uid);
        // accessExpiresIn arrives as the string 7200 and is read back as the number 7200.
        assertEquals(7200, bean.accessExpiresIn);
    }

    @Test
    public void aFailedStatusIsAnErrorWithTheServersCode_andAnUnreadableAnswerATransportError() {
        // HTTP 200 but status error: the server's code string 1004 becomes the int code, its
        // message is kept, and no throwable is attached.
        answer = "{\"status\":\"error\",\"code\":\"1004\",\"message\":\"Wrong password\",\"retriesLeft\":\"3\"}";
        NetworkResult.Error error = (NetworkResult.Error) signin();
        assertEquals(1004, error.getCode());
        assertEquals("Wrong password", error.getMessage());
        assertNull(error.getThrowable());

        // A 502 whose body is HTML can't be read as the JSON envelope, so the error carries code
        // -100 and the throwable behind it.
        status = 502;
        answer = "<html>Bad gateway</html>";
        NetworkResult.Error transport = (NetworkResult.Error) signin();
        assertEquals(-100, transport.getCode());
        assertTrue(transport.getThrowable() != null);
    }

    @Test
    public void aPostFromTheMainThreadIsSentFromAnotherThread() throws Exception {
        answer = "{\"status\":\"ok\",\"code\":\"0\",\"result\":{}}";
        AtomicReference<Thread> sentOn = new AtomicReference<>();
        OkHttpClient watched = new OkHttpClient.Builder().addInterceptor(chain -> {
            sentOn.set(Thread.currentThread());
            return chain.proceed(chain.request());
        }).build();
        NetworkClient client = NetworkClient.getInstance();
        // runBlocking holds the main thread while the post runs; the interceptor records which
        // thread actually sends the request.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> client.postApi(watched,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/signin",
                RequestBody.create("{}", MediaType.get("application/json")),
                client.apiResponseType(Object.class), (Continuation) done));
        assertEquals("/api/v1/signin", path);
        // The thread that ran the interceptor is not the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), sentOn.get());
    }

    @Test
    public void urlsFollowTheAccountNode_untilTheHostOverridePointsEverythingAtOneHost() {
        ApiEndpoints.INSTANCE.setUacUrl("https://uac-eu.example/api");
        // initStartup takes the config base, the config portal and the account portal: sign-in
        // still follows uacUrl, while account-node-query follows the account portal.
        ApiUrlRegistry.initStartup("https://config.example", "https://config-portal.example", "https://account-portal.example/api");
        assertEquals("https://uac-eu.example/api/v1/signin", ApiHosts.signinUrl());
        assertEquals("https://account-portal.example/api/v1/account-node-query", ApiHosts.accountNodeQueryUrl());
        assertEquals("https://config-portal.example", ApiUrlRegistry.baseSdcPortal());
        assertEquals("https://config.example/api/v1/app-startup", ApiEndpoints.INSTANCE.getAppStartupUrl());

        // With an override set, each of these URLs swaps its host for the override's and keeps its
        // own path.
        ApiEndpoints.INSTANCE.setHostOverride("http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/api/v1/signin", ApiHosts.signinUrl());
        assertEquals("http://127.0.0.1:8080/api/v1/account-node-query", ApiHosts.accountNodeQueryUrl());
        assertEquals("http://127.0.0.1:8080", ApiUrlRegistry.baseSdcPortal());
        assertEquals("http://127.0.0.1:8080/api/v1/app-startup", ApiEndpoints.INSTANCE.getAppStartupUrl());
    }
}
