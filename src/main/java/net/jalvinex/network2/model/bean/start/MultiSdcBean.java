/*
 * One selectable SDC option, with its flags, app and dev URLs and region options.
 */
package net.jalvinex.network2.model.bean.start;

import java.util.List;

public class MultiSdcBean {
    public String name;
    public boolean defaultOpt;
    public boolean serverOpt;
    public String appUrl;
    public String devUrl;
    public List<String> regionOpts;
}
