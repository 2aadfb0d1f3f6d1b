/*
 * Holds one push request record (time, code, type and an enabled flag) that is written to and
 * rebuilt from a ParcelStream. The type is set by the constructor used: 1 for the code-and-flag
 * form, 2 for the timed form, and the stream constructor reads it back. writeToParcel and the
 * stream constructor must keep the same field order: long, int, int, boolean.
 */
package com.vivo.push.model;

import com.vivo.push.restructure.request.data.parcel.ParcelStream;
import com.vivo.push.restructure.request.data.parcel.PushParcelable;

import org.json.JSONException;

import unnamed.Rethrower;

public final class PushRequest implements PushParcelable {
    public static final PushParcelable.Creator<PushRequest> CREATOR = new PushRequestCreator();

    private long timeMillis;
    private int code;
    private int type;
    private boolean enabled;

    public PushRequest(int req, boolean enabled) {
        this.code = req;
        // The timeMillis field keeps its default of 0 in this form.
        this.type = 1;
        this.enabled = enabled;
    }

    public PushRequest(long timeMillis, int code, boolean enabled) {
        this.timeMillis = timeMillis;
        this.code = code;
        this.type = 2;
        this.enabled = enabled;
    }

    public PushRequest(ParcelStream parcelStream) {
        try {
            this.timeMillis = parcelStream.readLong();
            this.code = parcelStream.readInt();
            this.type = parcelStream.readInt();
            this.enabled = parcelStream.readBoolean();
        } catch (JSONException e) {
            Rethrower.rethrowUnchecked(e);
            // Ends the catch block by throwing, so a partly read object is never returned
            // normally.
            throw null;
        }
    }

    @Override
    public final void writeToParcel(ParcelStream parcelStream) {
        parcelStream.writeLong(this.timeMillis);
        parcelStream.writeInt(this.code);
        parcelStream.writeInt(this.type);
        parcelStream.writeBoolean(this.enabled);
    }
}
