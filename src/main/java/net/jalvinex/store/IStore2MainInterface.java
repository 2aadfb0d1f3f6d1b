/*
 * Carries a web command from one process to another over binder: its action name, its parameter
 * string and a reply callback. The calling side gets a Proxy from asInterface and calls
 * handleWebCommand. The Proxy writes the two strings and the callback's binder into a Parcel. The
 * receiving Stub reads them back and calls its own handleWebCommand. The callback crosses as a
 * binder, so on the receiving side it arrives as an ICallbackMain2StoreInterface proxy, and its
 * onResult calls back into the sender's process.
 */
package net.jalvinex.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The store process's calls into the main process (the binder interface, written as AIDL
 * generates it): a web page's native command with its JSON parameters and the callback that
 * carries the answer back.
 */
public interface IStore2MainInterface extends IInterface {

    void handleWebCommand(String action, String params, ICallbackMain2StoreInterface callback) throws RemoteException;

    abstract class Stub extends Binder implements IStore2MainInterface {
        private static final String DESCRIPTOR = "net.jalvinex.store.IStore2MainInterface";
        /**
         * Transaction codes are counted per interface, so this can share the first call code with
         * the reply interface.
         */
        static final int TRANSACTION_handleWebCommand = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStore2MainInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IStore2MainInterface ? (IStore2MainInterface) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_handleWebCommand) {
                data.enforceInterface(DESCRIPTOR);
                handleWebCommand(data.readString(), data.readString(),
                        ICallbackMain2StoreInterface.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IStore2MainInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void handleWebCommand(String action, String params, ICallbackMain2StoreInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(params);
                    // A null callback is sent as a null binder, which the receiving Stub turns
                    // back into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Blocks until the receiver's handleWebCommand returns. A reply through the
                    // callback is a separate binder call and may arrive after that.
                    remote.transact(TRANSACTION_handleWebCommand, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
