/*
 * Three plain string fields, type, name and value, with no logic. It is Serializable, so it can
 * travel inside other serialized beans.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * describe：智能分析类型参数bean
 **/
public class CognitiveItemBean implements Serializable {
    public String type;
    public String name;
    public String value;
}
