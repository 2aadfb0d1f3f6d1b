/*
 * Gives names to the object identifiers of X.509 certificate and revocation-list extensions, so
 * other code can refer to each extension by name instead of by its dotted string. Each constant is
 * a public static final ValueSource built from the dotted form, and the field holds whatever
 * intern() returns. All of them are created once, in declaration order, when the class
 * initializes. The class is abstract and declares no methods of its own, so subclasses of
 * EncoderFactory that extend it inherit the constants.
 */
package unnamed;

public abstract class CertificateExtensionIds extends EncoderFactory {
    /**
     * Identifiers beginning 2.5.29 belong to the standard certificate-extension arc; the last
     * number is what tells the extensions apart.
     */
    public static final ValueSource subjectDirectoryAttributes = new ValueSource("2.5.29.9").intern();
    public static final ValueSource subjectKeyIdentifier = new ValueSource("2.5.29.14").intern();
    public static final ValueSource keyUsage = new ValueSource("2.5.29.15").intern();
    public static final ValueSource privateKeyUsagePeriod = new ValueSource("2.5.29.16").intern();
    public static final ValueSource subjectAlternativeName = new ValueSource("2.5.29.17").intern();
    public static final ValueSource issuerAlternativeName = new ValueSource("2.5.29.18").intern();
    public static final ValueSource basicConstraints = new ValueSource("2.5.29.19").intern();
    /**
     * cRLNumber through certificateIssuer name extensions that appear in revocation lists and
     * their entries rather than in certificates.
     */
    public static final ValueSource cRLNumber = new ValueSource("2.5.29.20").intern();
    public static final ValueSource reasonCode = new ValueSource("2.5.29.21").intern();
    public static final ValueSource holdInstructionCode = new ValueSource("2.5.29.23").intern();
    public static final ValueSource invalidityDate = new ValueSource("2.5.29.24").intern();
    public static final ValueSource deltaCRLIndicator = new ValueSource("2.5.29.27").intern();
    public static final ValueSource issuingDistributionPoint = new ValueSource("2.5.29.28").intern();
    public static final ValueSource certificateIssuer = new ValueSource("2.5.29.29").intern();
    public static final ValueSource nameConstraints = new ValueSource("2.5.29.30").intern();
    public static final ValueSource cRLDistributionPoints = new ValueSource("2.5.29.31").intern();
    public static final ValueSource certificatePolicies = new ValueSource("2.5.29.32").intern();
    public static final ValueSource policyMappings = new ValueSource("2.5.29.33").intern();
    public static final ValueSource authorityKeyIdentifier = new ValueSource("2.5.29.35").intern();
    public static final ValueSource policyConstraints = new ValueSource("2.5.29.36").intern();
    public static final ValueSource extendedKeyUsage = new ValueSource("2.5.29.37").intern();
    public static final ValueSource freshestCRL = new ValueSource("2.5.29.46").intern();
    public static final ValueSource inhibitAnyPolicy = new ValueSource("2.5.29.54").intern();
    /**
     * authorityInfoAccess through auditIdentity sit under the private extension arc
     * 1.3.6.1.5.5.7.1 instead of 2.5.29. They are not listed in numeric order, since .11 and .12
     * come before .2.
     */
    public static final ValueSource authorityInfoAccess = new ValueSource("1.3.6.1.5.5.7.1.1").intern();
    public static final ValueSource subjectInfoAccess = new ValueSource("1.3.6.1.5.5.7.1.11").intern();
    public static final ValueSource logoType = new ValueSource("1.3.6.1.5.5.7.1.12").intern();
    public static final ValueSource biometricInfo = new ValueSource("1.3.6.1.5.5.7.1.2").intern();
    public static final ValueSource qcStatements = new ValueSource("1.3.6.1.5.5.7.1.3").intern();
    public static final ValueSource auditIdentity = new ValueSource("1.3.6.1.5.5.7.1.4").intern();
    /**
     * The last three return to the 2.5.29 arc and are listed as 56, 55, 60. The order of
     * declaration has no effect on the values.
     */
    public static final ValueSource noRevAvail = new ValueSource("2.5.29.56").intern();
    public static final ValueSource targetInformation = new ValueSource("2.5.29.55").intern();
    public static final ValueSource expiredCertsOnCRL = new ValueSource("2.5.29.60").intern();
}
