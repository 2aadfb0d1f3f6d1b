/*
 * Serializable pair of OS name and push token, built with both values or empty and filled by
 * setters; fields are null until set.
 */
package net.jalvinex.wansviewplus.entity.camera;

import java.io.Serializable;

public final class Pushtoken implements Serializable {
    public Pushtoken(String osname, String token) {
        this.osname = osname;
        this.token = token;
    }

    private String osname;

    private String token;

    public String getOsname() {
        return this.osname;
    }

    public String getToken() {
        return this.token;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Pushtoken() {
    }
}
