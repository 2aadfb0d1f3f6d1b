/*
 * Checks that the app's unCheckHttpClient trust manager rejects a server chain holding only a
 * self-signed certificate. The PEM text is parsed with the standard X.509 CertificateFactory, and
 * that one certificate is passed to checkServerTrusted. The test passes only if a
 * CertificateException is thrown.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientConfigurerTest {

    /** A certificate that signs itself, for cloud.example: no authority the phone trusts made it. */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBhjCCAS2gAwIBAgIUXUKm8S9nCgo6zPEiT2gBd4Q72wMwCgYIKoZIzj0EAwIw\n"
            + "GDEWMBQGA1UEAwwNY2xvdWQuZXhhbXBsZTAgFw0yNjEyMTgwMjQyMDVaGA8yMTI2\n"
            + "MTEyNDAyNDIwNVowGDEWMBQGA1UEAwwNY2xvdWQuZXhhbXBsZTBZMBMGByqGSM49\n"
            + "AgEGCCqGSM49AwEHA0IABDUkfz5YlqkP38vTjMa2E5K3b4UU9p6JEhtOhVKSbg/9\n"
            + "lW8R/9Z0ewK56iYt+LjFmw8D1PPTCgV0GH6btAI4MoajUzBRMB0GA1UdDgQWBBRU\n"
            + "8gBbLf05y8PLGykcsQ6A6cHTfzAfBgNVHSMEGDAWgBRU8gBbLf05y8PLGykcsQ6A\n"
            + "6cHTfzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0cAMEQCIDOG8Tjb15CW\n"
            + "aXUh2ASJ4FIbtbjEpiRMgbMbYksDRTYzAiBlEyiq/D9IXVt1QpIz5MedlDpKKt68\n"
            + "eMSDqMc97I7Mwg==\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void theClientWithoutPinsRefusesAServerCertificateNoTrustedAuthorityMade() throws Exception {
        // US-ASCII is enough, since PEM text is base64 between ASCII header lines.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        // The chain holds only the self-signed certificate. assertThrows passes only on a
        // CertificateException; any other exception, or none at all, fails the test.
        assertThrows(CertificateException.class, () -> MainApplication.getApplication().unCheckHttpClient
                .x509TrustManager().checkServerTrusted(new X509Certificate[]{certificate}, "ECDHE_ECDSA"));
    }
}
