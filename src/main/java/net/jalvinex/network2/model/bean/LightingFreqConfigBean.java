/*
 * Holds one int, freqValue, which is 0 until it is set.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class LightingFreqConfigBean implements Serializable {
    public int freqValue;
}
