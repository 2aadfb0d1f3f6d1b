/*
 * Stores the switch as an int. enable() is true only when that int equals 1; any other value reads
 * as off.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class HibernateBean implements Serializable {
    public int enable;//1: 开：0: 关

    //是否开启省电模式
    public boolean enable(){
        return enable == 1;
    }
}
