/*
 * Wraps a server reply. status decides success, code can be read as an int, and result holds the
 * typed payload.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import android.text.TextUtils;

import java.io.Serializable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class ResponseBean<T> implements Serializable {

    public String code;
    public String retriesLeft;
    public String status;
    public String message;
    public T result;

    /**
     * Returns -1 when code is not a number, e.g. "abc". A null code also makes parseInt throw
     * NumberFormatException, so it yields -1 too.
     */
    public int getResultCode(){
        try {
            return Integer.parseInt(code);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return -1;
    }

    public boolean isSuccess(){
        try {
            // Case-insensitive, so "OK" and "ok" both count as success; a null or empty status
            // gives false.
            return !TextUtils.isEmpty(status) && TextUtils.equals("ok", status.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Code "-1" matches getResultCode's fallback, and status "error" makes isSuccess return false.
     */
    public static ResponseBean<Object> ErrorBean() {
        ResponseBean<Object> responseBean = new ResponseBean<Object>();
        responseBean.code = "-1";
        responseBean.status = "error";
        responseBean.message = MainApplication.getApplication().getContext().getResources().getString(R.string.common_error);
        return responseBean;
    }
}
