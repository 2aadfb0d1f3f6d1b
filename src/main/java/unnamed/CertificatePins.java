package unnamed;

import okhttp3.CertificatePinner;

/**
 * Builds the certificate pins of the app's client: several "sha256/..." pins per host pattern.
 */
public final class CertificatePins {

    private CertificatePins() {
    }

    public static final class Builder {
        private final CertificatePinner.Builder pinner = new CertificatePinner.Builder();

        public Builder addPins(String pattern, String... pins) {
            pinner.add(pattern, pins);
            return this;
        }

        public CertificatePinner build() {
            return pinner.build();
        }
    }
}
