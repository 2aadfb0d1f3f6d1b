/*
 * Tracks the connection state of one device link: status, timing, wake count, transport flags and
 * the callback that receives the outcome. setStatus derives lastConnectCost from timestamp, so
 * setTimestamp has to run before a change to status 1 for the cost to be meaningful. reset
 * prepares the same object for a new attempt. status, httpReady, setServerInfo and handlerDevSleep
 * are volatile, so a write on one thread is seen by others. The httpReady and callback accessors
 * also lock the instance.
 */
package net.jalvinex.network2.model.bean;

public class LinkInfo {

    private String deviceId;
    private volatile int status;
    private long timestamp;
    /**
     * Survives reset only when status was 2 at the time of the call.
     */
    private int wakeUpTime = 0;
    private boolean isLan;
    private MessageCallback connectCallback;
    private boolean isSendWake = true;
    /**
     * Defaults to 0 here, but reset sets it to 1, so a reused object and a newly built one differ.
     */
    private int connectType;
    private int lastConnectCost;
    private int resultCode;
    private volatile boolean httpReady;
    private volatile boolean setServerInfo = false;
    private boolean isValid;
    private volatile boolean handlerDevSleep = false;
    /**
     * reset does not touch temporary, isLan, setServerInfo or timestamp, so they carry over to the
     * next attempt.
     */
    private boolean temporary = false; // 标志位，是否通讯用

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    /**
     * Starts in status 0 and valid; lastConnectCost is 0 and isSendWake is true from the field
     * defaults.
     */
    public LinkInfo(String deviceId, MessageCallback connectCallback) {
        this.deviceId = deviceId;
        this.status = 0;
        this.isValid = true;
        this.connectCallback = connectCallback;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized boolean isHttpReady() {
        return httpReady;
    }

    public synchronized void setHttpReady(boolean httpReady) {
        this.httpReady = httpReady;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isHandlerDevSleep() {
        return handlerDevSleep;
    }

    public void setHandlerDevSleep(boolean handlerDevSleep) {
        this.handlerDevSleep = handlerDevSleep;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets the status, then updates lastConnectCost. For status 1 it is the milliseconds since
     * timestamp (for example, timestamp 1000 and now 1350 give 350), or 0 when timestamp is 0 or
     * less. Status 2 sets it to -1 and status 0 sets it to 0; any other status leaves the previous
     * cost.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 1) {
            // The long difference is cast to int before clamping, so a negative elapsed time, as
            // when the clock has moved back, reports 0.
            lastConnectCost = timestamp > 0
                    ? Math.max((int) (System.currentTimeMillis() - timestamp), 0)
                    : 0;
        } else if (status == 2) {
            // 连接耗时置为无效
            lastConnectCost = -1;
        } else if (status == 0) {
            // 重置耗时
            lastConnectCost = 0;
        }
    }

    public boolean isLan() {
        return isLan;
    }

    public void setLan(boolean lan) {
        isLan = lan;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public synchronized MessageCallback getConnectCallback() {
        return connectCallback;
    }

    public synchronized void setConnectCallback(MessageCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public boolean isSendWake() {
        return isSendWake;
    }

    public void setSendWake(boolean sendWake) {
        isSendWake = sendWake;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getLastConnectCost() {
        return lastConnectCost;
    }

    /**
     * Overwrites the value setStatus computed; the next setStatus call with 0, 1 or 2 replaces it
     * again.
     */
    public void setLastConnectCost(int lastConnectCost) {
        this.lastConnectCost = lastConnectCost;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(int wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSetServerInfo() {
        return setServerInfo;
    }

    /**
     * Writes the same flag as setSetServerInfo, so the two methods have identical effect.
     */
    public void setServerInfo(boolean setServerInfo) {
        this.setServerInfo = setServerInfo;
    }

    public void setSetServerInfo(boolean setServerInfo) {
        this.setServerInfo = setServerInfo;
    }

    /**
     * Reads status before resetting it, because wakeUpTime is kept only when the previous status
     * was 2. The other attempt fields return to their start values, and the callback is replaced
     * by the argument.
     */
    public void reset(MessageCallback connectCallback) {
        if (status != 2) {
            wakeUpTime = 0;
        }
        httpReady = false;
        status = 0;
        lastConnectCost = 0;
        resultCode = 0;
        connectType = 1;
        isValid = true;
        handlerDevSleep = false;
        this.connectCallback = connectCallback;
        isSendWake = true;
    }

    /**
     * 设备仅执行标准的连接接口，不对后续通道的销毁做持续的监听
     */
    public interface MessageCallback {
        /**
         * Passes this LinkInfo itself, so the receiver can read status, cost and connect type from
         * it.
         */
        public void onConnectSuccess(LinkInfo linkInfo);
        /**
         * A failure carries only the device id and the result code.
         */
        public void onConnectFail(String did, int resultCode);
    }

    /**
     * 在标准的连接接口之上，增加了对后续通道的销毁持续监听机制
     */
    public interface MessageAdvancedCallback extends MessageCallback {

        public void onConnecting(String did);

        public void onInterrupt(String did, int resultCode);
    }
}
