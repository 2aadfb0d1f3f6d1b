package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.util.Collections;

import net.jalvinex.network2.bootstrap.Network2;
import net.jalvinex.network2.config.NetworkConfig;
import net.jalvinex.network2.model.NetworkResult;
import net.jalvinex.network2.model.bean.ChallengeBean;
import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.network2.model.request.AgentInfo;
import net.jalvinex.network2.model.request.SigninRequest;
import net.jalvinex.network2.model.request.SignupRequest;
import net.jalvinex.network2.provider.IRequestMetaProvider;
import net.jalvinex.network2.repository.UserApiRepository;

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

/**
 * The password is sealed against each challenge's keys; the account service opens it. Signed up
 * and signed in with the local cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilTest {

    private CloudStandIn cloud;
    private final UserApiRepository user = new UserApiRepository();

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn();
        cloud.start(0);
        IRequestMetaProvider meta = new IRequestMetaProvider() {
            @Override
            public JSONObject buildMeta(String deviceId, Integer deviceType) {
                return new JSONObject();
            }

            @Override
            public String getAppVendorCode() {
                return "WVC";
            }
        };
        Network2.init(new NetworkConfig((Application) RuntimeEnvironment.getApplication(), "install-1", false,
                10_000, 10_000, 10_000, meta, null, Collections.emptyList(), null, new OkHttpClient(), null));
        ApiEndpoints.INSTANCE.setHostOverride("");
        ApiEndpoints.INSTANCE.setUacUrl(cloud.apiUrl());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** Seals password against a fresh challenge for action; returns {box, nonce}. */
    private String[] seal(String username, String action, String password) {
        ChallengeBean challenge = ((NetworkResult.Success<ChallengeBean>) user.challenge(username, action, new AgentInfo()).executeBlocking()).getData();
        byte[] nonce = CryptoUtil.generateNonce();
        String box = CryptoUtil.encryptPassword(password, challenge.clientSecretKey, challenge.serverPubKey, nonce);
        return new String[]{box, Base64.encodeToString(nonce, Base64.NO_WRAP)};
    }

    private NetworkResult<SigninBean> signin(String password) {
        String[] sealed = seal("a@b.example", "signin", password);
        return user.signin(new SigninRequest("a@b.example", sealed[0], sealed[1], new AgentInfo(), "android", "mobile phone", null, "US", "NA")).executeBlocking();
    }

    @Test
    public void aSealedPasswordSignsUpAndIn_aWrongOneIsRefused() {
        String[] sealed = seal("a@b.example", "signup", "secret1");
        NetworkResult<Object> signup = user.signup(new SignupRequest("a@b.example", sealed[0], sealed[1], new AgentInfo(), "US", "NA")).executeBlocking();
        assertEquals(true, signup.isSuccess());

        SigninBean bean = ((NetworkResult.Success<SigninBean>) signin("secret1")).getData();
        assertEquals("a@b.example", bean.ident.email);

        NetworkResult.Error wrong = (NetworkResult.Error) signin("secret2");
        assertEquals(1004, wrong.getCode());
    }
}
