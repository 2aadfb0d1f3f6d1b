/*
 * Top-level container for the startup data: capability and activity lists, multi-SDC entries, plus
 * the app config and app version beans; unset fields stay null.
 */
package net.jalvinex.network2.model.bean.start;

import java.util.List;

import net.jalvinex.network2.model.bean.CapabilityListBean;
import net.jalvinex.network2.model.bean.advertise.AdvertisementBean;

public class AppStartUpBean {
    public List<CapabilityListBean> modeCapabilities;
    public List<AdvertisementBean> appActivity;
    public List<MultiSdcBean> multiSdc;
    public AppConfigBean appConfig;
    public AppVersionBean appVersion;
}
