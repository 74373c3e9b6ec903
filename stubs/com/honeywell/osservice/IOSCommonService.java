/*
 * Stand-in for the device OS service's interface (the device SDK is not served here). Only an
 * in-process service is supported: Stub is what a local service extends, and Proxy, for a binder
 * from another process, refuses every call.
 */
package com.honeywell.osservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOSCommonService extends IInterface {
    String DESCRIPTOR = "com.honeywell.osservice.IOSCommonService";

    /**
     * Runs one JSON-RPC request; the reply goes to the callback. Returns 0 or an error code.
     */
    int execute(String request, ExecuteCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IOSCommonService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy implements IOSCommonService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int execute(String request, ExecuteCallback callback) throws RemoteException {
                throw new RemoteException("the stand-in has no remote OS service");
            }
        }
    }
}
