package unnamed;

public final class CertificatePinning {
    /**
     * Holds no state; each buildCertificatePinner call builds a new pinner.
     */
    public static final CertificatePinning INSTANCE = new CertificatePinning();

    public final wt1 buildCertificatePinner() {
        wt1.a builder = new wt1.a();

        // Pins are "sha256/" followed by a Base64 hash. The third pin here is also listed for
        // service-two and service-three, and the second also for service-two. A change to one of
        // these shared values may need repeating under each host.
        builder.a("*.service-one.example", "sha256/8SECDsXcgYfN8b5i50//UXdmDnbiu7WDC62LcJBpICI=")
                .a("*.service-one.example", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=")
                .a("*.service-one.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                .a("*.service-one.example", "sha256/4oiyuSu1pPQxsczCSCrYykBscUSmwPunw4yTC046aw4=")
                .a("*.service-one.example", "sha256/zJax49jXNWVm12ouj+dVmlW/r0Zw4NbjfsoCxV3+blM=")
                .a("*.service-one.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                .a("*.service-one.example", "sha256/cBtUiO+mwdgMfNeEp/qKuEHswRn2nHp2FDUKVi/aTDw=")
                .a("*.service-one.example", "sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc=");

        builder.a("*.service-two.example", "sha256/elL4MyQFTJ5ZOBRTujMKtTHBxz8XTC3vF8pOSWsQlKE=")
                .a("*.service-two.example", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=")
                .a("*.service-two.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                .a("*.service-two.example", "sha256/awQXNugS7qekM1nks47Opj1UTL0nifsVg0jHqYIDBHA=")
                .a("*.service-two.example", "sha256/E3tYcwo9CiqATmKtpMLW5V+pzIq+ZoDmpXSiJlXGmTo=")
                .a("*.service-two.example", "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=");

        builder.a("*.service-three.example", "sha256/YcEK/HkKk98Ka4v/hCjsf0kr2ske97R0soEOqSElkm4=")
                .a("*.service-three.example", "sha256/BbrVIhEYvvBL6FiyC7nzVKLLDU3GPYdqHWAfk0ev/80=")
                .a("*.service-three.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                .a("*.service-three.example", "sha256/tE1gaRaHSmh4rPnHc/4wjADkD0L92C3UT141ZtBW6YE=");

        return builder.b();
    }
}
