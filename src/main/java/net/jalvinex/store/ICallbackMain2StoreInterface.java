/*
 * Carries one reply, a callback name and a response string, across a binder boundary. Stub is the
 * receiving side: a subclass implements onResult, and onTransact unpacks incoming calls into it.
 * asInterface gives callers one of two things. If the binder lives in their own process, they get
 * that same local object. Otherwise they get a Proxy that packs the two strings into a Parcel and
 * sends them with transact.
 */
package net.jalvinex.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The main process's answer to a store page's command (the binder interface, written as AIDL
 * generates it): the page's JavaScript callback name and the JSON result.
 */
public interface ICallbackMain2StoreInterface extends IInterface {

    void onResult(String callbackName, String response) throws RemoteException;

    abstract class Stub extends Binder implements ICallbackMain2StoreInterface {
        /**
         * Written as the interface token and checked on receipt, so both processes must use the
         * same string.
         */
        private static final String DESCRIPTOR = "net.jalvinex.store.ICallbackMain2StoreInterface";
        /**
         * onResult is the only method, so it takes the first user transaction code.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallbackMain2StoreInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds the object attached in the constructor only within the
            // same process; anywhere else, calls go through a Proxy.
            return local instanceof ICallbackMain2StoreInterface ? (ICallbackMain2StoreInterface) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The system's descriptor query is answered with the string and is not dispatched to
            // onResult.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                // The strings are read in the order the Proxy wrote them: callback name first,
                // then response.
                onResult(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICallbackMain2StoreInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(String callbackName, String response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callbackName);
                    data.writeString(response);
                    // Flags 0 make this a blocking call that waits for the reply. readException
                    // then rethrows any exception that the receiving side reported.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels come from a shared pool and go back in finally, even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
