/*
 * Builds an OkHttp CertificatePinner holding SHA-256 public-key pins for three wildcard host
 * patterns, reached through the shared INSTANCE. Each call to buildCertificatePinner makes a fresh
 * builder, adds every pin and returns a new pinner, ready to be set on a client.
 */
package unnamed;

import okhttp3.CertificatePinner;

public final class CertificatePinning {
    public static final CertificatePinning INSTANCE = new CertificatePinning();

    public final CertificatePinner buildCertificatePinner() {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();

        // A host matching a pattern is accepted when any one of that pattern's pins matches a
        // certificate in its verified chain, so the pins are alternatives rather than
        // requirements; a "*." pattern covers exactly one extra label and not the bare domain.
        builder.add("*.service-one.example", "sha256/8SECDsXcgYfN8b5i50//UXdmDnbiu7WDC62LcJBpICI=")
                .add("*.service-one.example", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=")
                .add("*.service-one.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                .add("*.service-one.example", "sha256/4oiyuSu1pPQxsczCSCrYykBscUSmwPunw4yTC046aw4=")
                .add("*.service-one.example", "sha256/zJax49jXNWVm12ouj+dVmlW/r0Zw4NbjfsoCxV3+blM=")
                .add("*.service-one.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                .add("*.service-one.example", "sha256/cBtUiO+mwdgMfNeEp/qKuEHswRn2nHp2FDUKVi/aTDw=")
                .add("*.service-one.example", "sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc=");

        // Some pin strings recur under more than one pattern; each pattern still keeps its own
        // separate list.
        builder.add("*.service-two.example", "sha256/elL4MyQFTJ5ZOBRTujMKtTHBxz8XTC3vF8pOSWsQlKE=")
                .add("*.service-two.example", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=")
                .add("*.service-two.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                .add("*.service-two.example", "sha256/awQXNugS7qekM1nks47Opj1UTL0nifsVg0jHqYIDBHA=")
                .add("*.service-two.example", "sha256/E3tYcwo9CiqATmKtpMLW5V+pzIq+ZoDmpXSiJlXGmTo=")
                .add("*.service-two.example", "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=");

        builder.add("*.service-three.example", "sha256/YcEK/HkKk98Ka4v/hCjsf0kr2ske97R0soEOqSElkm4=")
                .add("*.service-three.example", "sha256/BbrVIhEYvvBL6FiyC7nzVKLLDU3GPYdqHWAfk0ev/80=")
                .add("*.service-three.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                .add("*.service-three.example", "sha256/tE1gaRaHSmh4rPnHc/4wjADkD0L92C3UT141ZtBW6YE=");

        return builder.build();
    }
}
