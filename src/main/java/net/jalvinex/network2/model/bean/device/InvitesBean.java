/*
 * Invite record pairing deviceId and uid with a list of InviteInfo entries, each a flat set of
 * String fields.
 */
package net.jalvinex.network2.model.bean.device;

import java.util.List;

public class InvitesBean {
    public String deviceId;
    public String uid;
    public List<InviteInfo> invites;

    /**
     * Static nested, so instances need no enclosing InvitesBean; createTs and acceptTs stay
     * unparsed Strings.
     */
    public static class InviteInfo {
        public String sendStatus;
        public String status;
        public String optStatus;
        public String slaveName;
        public String slaveUid;
        public String inviteCode;
        public String createTs;
        public String acceptTs;
        public String url;
    }
}
