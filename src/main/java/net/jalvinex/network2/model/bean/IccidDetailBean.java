package net.jalvinex.network2.model.bean;

public class IccidDetailBean {
    public int onlineStatus = 0; // 0离线 1在线 2休眠
    /**
     * Both start at 0, which the comments define as offline and normal.
     */
    public int flowStatus = 0;   // 0正常
}
