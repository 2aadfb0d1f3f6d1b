/*
 * Serializable pair of username and password strings with no logic.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class LocalAccountConfig implements Serializable {
    public String username;
    public String password;
}
