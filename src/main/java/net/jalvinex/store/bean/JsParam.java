package net.jalvinex.store.bean;

import com.google.gson.JsonObject;

/**
 * A store page's call into the app through takeNativeAction: the command's name and its
 * parameters.
 */
public class JsParam {
    public String name;
    public JsonObject param;
}
