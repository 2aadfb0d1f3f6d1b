/*
 * Defines a Binder callback that reports success, or failure with a code and a message, plus a
 * Stub that unpacks incoming transactions into those calls. The Stub registers itself under the
 * descriptor string. onTransact maps code 1 to onSuccess and code 2 to onFail, reading an int and
 * then a string, in that order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotifyPermissionCallback extends IInterface {
	void onFail(int code, String message);

	void onSuccess();

	public abstract class Stub extends Binder implements NotifyPermissionCallback {
		public Stub() {
			this.attachInterface(this, "com.mcs.aidl.INotifiPermissionCallback");
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case 1:
					data.enforceInterface("com.mcs.aidl.INotifiPermissionCallback");
					this.onSuccess();
					reply.writeNoException();
					return true;
				case 2:
					data.enforceInterface("com.mcs.aidl.INotifiPermissionCallback");
					this.onFail(data.readInt(), data.readString());
					reply.writeNoException();
					return true;
				case 1598968902:
					reply.writeString("com.mcs.aidl.INotifiPermissionCallback");
					return true;
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
