package net.jalvinex.network2.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;

import net.jalvinex.network2.bootstrap.Network2;
import net.jalvinex.network2.config.NetworkConfig;
import net.jalvinex.network2.model.NetworkResult;
import net.jalvinex.network2.model.bean.ChallengeBean;
import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.network2.model.bean.device.DeviceListBean;
import net.jalvinex.network2.model.request.AgentInfo;
import net.jalvinex.network2.model.request.DevConfigDeviceRequest;
import net.jalvinex.network2.model.request.DevConfigDevicesRequest;
import net.jalvinex.network2.model.request.OrderBuyRequest;
import net.jalvinex.network2.model.request.OrderListRequest;
import net.jalvinex.network2.model.request.ReqBindRequest;
import net.jalvinex.network2.model.request.SigninRequest;
import net.jalvinex.network2.model.request.SignupRequest;
import net.jalvinex.network2.provider.IRequestMetaProvider;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.ApiEndpoints;
import unnamed.CryptoUtil;

/**
 * An account signs up and in, pairs a camera and finds it in its device list, through the app's
 * network layer pointed at the local cloud stand-in the way the tests and the start command point it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalCloudAccountDeviceTest {

    private final UserApiRepository user = new UserApiRepository();
    private volatile String accessToken;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        IRequestMetaProvider meta = new IRequestMetaProvider() {
            @Override
            public JSONObject buildMeta(String deviceId, Integer deviceType) {
                try {
                    return new JSONObject().put("accessToken", accessToken == null ? "" : accessToken).put("deviceId", deviceId);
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
        cloud = LocalCloud.start();
    }

    @After
    public void tearDown() {
        LocalCloud.stop();
    }

    private static <T> T ok(NetworkResult<T> result) {
        if (result instanceof NetworkResult.Error) {
            throw new AssertionError(((NetworkResult.Error) result).getCode() + " " + ((NetworkResult.Error) result).getMessage());
        }
        return ((NetworkResult.Success<T>) result).getData();
    }

    /** {sealed password, nonce} against a fresh challenge for action. */
    private String[] seal(String action, String password) {
        ChallengeBean challenge = ok(user.challenge("a@b.example", action, new AgentInfo()).executeBlocking());
        byte[] nonce = CryptoUtil.generateNonce();
        return new String[]{CryptoUtil.encryptPassword(password, challenge.clientSecretKey, challenge.serverPubKey, nonce),
                Base64.encodeToString(nonce, Base64.NO_WRAP)};
    }

    /** Signs up, then signs in and keeps the access token for the calls that follow. */
    private SigninBean signUpAndIn() {
        String[] up = seal("signup", "secret1");
        ok(user.signup(new SignupRequest("a@b.example", up[0], up[1], new AgentInfo(), "US", "NA")).executeBlocking());
        String[] in = seal("signin", "secret1");
        SigninBean bean = ok(user.signin(new SigninRequest("a@b.example", in[0], in[1], new AgentInfo(),
                "android", "mobile phone", null, "US", "NA")).executeBlocking());
        accessToken = bean.accessToken;
        return bean;
    }

    @Test
    public void signsUpAndIn_thenAPairedCameraIsInTheDeviceList() {
        assertEquals("a@b.example", signUpAndIn().ident.email);
        assertEquals(0, ok(user.getDeviceList().executeBlocking()).conDevices.size());

        String token = ok(user.reqBind(new ReqBindRequest("K9", null, new AgentInfo())).executeBlocking()).token;
        String gateway = ok(new AppApiRepository().getDevConfig(ApiEndpoints.INSTANCE.getDevConfigUrl(), new DevConfigDevicesRequest(
                Collections.singletonList(new DevConfigDeviceRequest("CAM1", null, "K9", "WVC")))).executeBlocking()).devices.get(0).gatewayUrl;
        ok(new DeviceApiRepository().fastBind(gateway, "CAM1", token).executeBlocking());
        assertEquals(0, ok(user.checkBind(token).executeBlocking()).retCode);

        DeviceListBean list = ok(user.getDeviceList().executeBlocking());
        assertEquals(1, list.conDevices.size());
        assertEquals("CAM1", list.conDevices.get(0).deviceId);
        assertEquals("K9", list.devGenerals.get(0).prodName);
    }

    @Test
    public void anOrderStaysUnpaidUntilTheTestPaysIt() {
        signUpAndIn();
        CloudStorageApiRepository storage = new CloudStorageApiRepository();
        String sku = ok(storage.getPlanList().executeBlocking()).plans.get(0).sku;

        String orderId = ok(storage.requestBuy(new OrderBuyRequest(sku, "paypal", "0", null, null, null)).executeBlocking()).paypal.orderId;
        OrderListRequest inService = new OrderListRequest(Arrays.asList(1, 2), null);
        assertEquals(0, ok(storage.getOrderList(inService).executeBlocking()).orders.size());

        cloud.payOrder(orderId);
        assertEquals(orderId, ok(storage.getOrderList(inService).executeBlocking()).orders.get(0)._id);
    }
}
