package unnamed;

import android.content.Context;

import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.LivePolicyBean;

/**
 * What one live player needs of a camera, copied from the cached camera when playback starts: its
 * addresses, live policy and capability, the stream quality to play and whether audio is muted.
 */
public class VirtualCamera {

    public final Context context;
    public String deviceId;
    public LivePolicyBean livePolicy;
    public String wlanMac;
    public String wanIp;
    public String ethMac;
    public String localIp;
    public String localDirectProbeUrl;
    public String remoteAddr;
    public int onlineStatus;
    public CapabilityBean capability;
    public int quality;
    public boolean mute;

    public VirtualCamera(Context context) {
        this.context = context;
    }
}
