/*
 * Plain holder of three public string key fields, with no behavior.
 */
package net.jalvinex.network2.model.bean;

public class ChallengeBean {

    public String serverPubKey;
    public String clientPubKey;
    public String clientSecretKey;

}
