/*
 * Keeps one capability record per device mode in a Hashtable, filled from capability lists and
 * read back by mode.
 */
package net.jalvinex.wansviewplus.support.core.device;

import java.util.Hashtable;
import java.util.List;

import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.CapabilityListBean;

public class CapabilityCache {

    private Hashtable<String, CapabilityBean> capabilityTable = new Hashtable<String, CapabilityBean>();

    public CapabilityCache() {
    }

    /**
     * The first entry for a mode wins: an existing mode is never overwritten, even by a later
     * entry in the same list. A null list is ignored. Hashtable.get throws on a null deviceMode,
     * and Hashtable.put throws on a null capability.
     */
    public void addCapabilities(List<CapabilityListBean> capabilities){
        if(capabilities != null){
            for (int i = 0; i < capabilities.size(); i++){
                if(capabilityTable.get(capabilities.get(i).deviceMode) == null)
                    capabilityTable.put(capabilities.get(i).deviceMode, capabilities.get(i).capability);
            }
        }
    }

    /**
     * Hashtable.get throws NullPointerException for a null key. The exception is caught here and
     * null is returned, the same result as an unknown mode.
     */
    public CapabilityBean getCapability(String deviceMode){
        try{
            return capabilityTable.get(deviceMode);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
