package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Result of an update call; value is "true" when the change was applied.
 */
public class UpdateBean implements Serializable {
    public String value;
}
