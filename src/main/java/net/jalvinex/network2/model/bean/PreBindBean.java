package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/** The answer to a (sub-)bind request: the token the new device must present to bind. */
public class PreBindBean implements Serializable {
    public String token;
}
