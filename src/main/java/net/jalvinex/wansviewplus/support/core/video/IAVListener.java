package net.jalvinex.wansviewplus.support.core.video;

public interface IAVListener {
    void updateAV(Object sender, String strId, String frameType, byte [] data, int len);
    void updateFrameInfo(Object sender, int width, int height);
    /**
     * Forwards to the three-argument form only when state is 0. Any other state is dropped unless
     * an implementation overrides this method.
     */
    default void updateFrameInfo(Object sender, int state, int width, int height){
        if(state == 0){
            updateFrameInfo(sender, width, height);
        }
    }
    void updateMsg(Object sender, String strId, String key, int nMsgType, byte [] data, int value1, int value2);
}
