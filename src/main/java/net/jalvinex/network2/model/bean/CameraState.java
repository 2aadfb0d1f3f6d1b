/*
 * Mutable state holder; the int constructor sets only id, and enable starts false with either
 * constructor.
 */
package net.jalvinex.network2.model.bean;

public class CameraState {
    public String deviceId;
    public String name;
    public int state;
    public int onlineStatus;
    public int id;
    public boolean enable = false;
    public int refreshStatus;

    public CameraState(int id) {
        this.id = id;
    }

    public CameraState() {
    }
}
