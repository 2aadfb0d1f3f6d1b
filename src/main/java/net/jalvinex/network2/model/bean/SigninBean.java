package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Result of sign-in, fast sign-in, token refresh and the bind-verify calls: the tokens with their
 * lifetimes in seconds, and the account's identity.
 */
public class SigninBean implements Serializable {
    public String uid;
    public String accessToken;
    public String refreshToken;
    public String signToken;
    public String scope;
    public String tokenType;
    public long accessExpiresIn;
    public long refreshExpiresIn;
    public String alias;
    public String regTime;
    public String pushEnable;
    public Ident ident;
    /** Analytics settings for this account, handed to PostHogManager as they are. */
    public Map<String, Object> postHog;

    public static class Ident implements Serializable {
        public int status;
        public String email;
        public String phone;
        public String region;
        public String continent;
        public String nodeName;
        public String uacNodeUrl;
        public String privacyVersion;
        public String agreementVersion;
        public String cloudStorAgreementVersion;
        public Profile profile;
        public List<Ally> allies;
        public AdsBlocking adsBlocking;
    }

    public static class Profile implements Serializable {
        public String firstName;
        public String lastName;
    }

    /** A third-party (ally) account linked to this one. */
    public static class Ally implements Serializable {
        public String allyCode;
        public String allyName;
        public String vendor;
        public String email;
        public String username;
        public String isPrivateEmail;
        public String isVerifiedEmail;
        public String createTs;
    }

    /** Which ad placements are switched off for this account. */
    public static class AdsBlocking implements Serializable {
        public boolean banner;
        public boolean interstitial;
        public boolean nativeFeed;
        public boolean splash;
    }
}
