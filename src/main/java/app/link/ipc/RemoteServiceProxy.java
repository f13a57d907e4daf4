/*
 * Client side of the remote service interface. Each method obtains a data parcel and a reply
 * parcel, writes the interface token and its arguments in a fixed order, and sends a synchronous
 * transaction with a code for that method. It then lets readException rethrow any exception the
 * service reported. The codes run from 1 for subscribe to 8 for getElapsedTime and must match the
 * service's dispatch exactly. Parcels are recycled in finally blocks whether or not the call
 * fails, and binder failures escape as undeclared RemoteExceptions through rethrowUnchecked.
 */
package app.link.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.sky.link.service.models.NotificationParams;
import com.sky.link.service.models.VpnOptions;

/**
 * Proxy that forwards {@link RemoteServiceApi} calls to a remote binder.
 */
public final class RemoteServiceProxy implements RemoteServiceApi {

  /**
   * Every method dereferences this field, so it must be assigned before the first call.
   */
  public IBinder remote;

  @Override
  public void registerCallback(ResultCallback callback) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        _data.writeStrongInterface(callback);
        // Flags 0 makes the call synchronous, so the calling thread blocks until the service
        // returns.
        remote.transact(5, _data, _reply, 0);
        // Rethrows in this thread any exception the service wrote into the reply in place of a
        // normal result.
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      // Reached when transact fails at the binder level, for example with DeadObjectException
      // after the service process has died.
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void requestWithCallbacks(
      String requestPayload,
      String storageToken,
      DataCallback successCallback,
      VoidCallback errorCallback
  ) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        _data.writeString(requestPayload);
        _data.writeString(storageToken);
        _data.writeStrongInterface(successCallback);
        _data.writeStrongInterface(errorCallback);
        remote.transact(2, _data, _reply, 0);
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void startVpn(VpnOptions options, long startTimestamp, ResultCallback callback) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        // Nullable parcelable convention: a leading 1 followed by the object's fields, or a lone 0
        // for null. With null options, only the 0 is written and the timestamp long follows it
        // directly.
        if ((options != null)) {
          _data.writeInt(1);
          options.writeToParcel(_data, 0);
        } else {
          _data.writeInt(0);
        }
        _data.writeLong(startTimestamp);
        _data.writeStrongInterface(callback);
        remote.transact(4, _data, _reply, 0);
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void showNotification(NotificationParams params) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        if ((params != null)) {
          _data.writeInt(1);
          params.writeToParcel(_data, 0);
        } else {
          _data.writeInt(0);
        }
        remote.transact(3, _data, _reply, 0);
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void setDebugMode(boolean enable) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        // Booleans travel as ints, 1 for true and 0 for false.
        _data.writeInt(enable ? 1 : 0);
        remote.transact(7, _data, _reply, 0);
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void subscribe(String interestKey, DataCallback callback) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        _data.writeString(interestKey);
        _data.writeStrongInterface(callback);
        remote.transact(1, _data, _reply, 0);
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void registerEventListener(EventListener listener) {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        _data.writeStrongInterface(listener);
        remote.transact(6, _data, _reply, 0);
        _reply.readException();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public long getElapsedTime() {
    try {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      long _result;
      try {
        _data.writeInterfaceToken("com.sky.link.service.IRemoteInterface");
        remote.transact(8, _data, _reply, 0);
        _reply.readException();
        // The long is read only after readException, so a reported exception stops the code from
        // reading a value that was never written.
        _result = _reply.readLong();
      } finally {
        _reply.recycle();
        _data.recycle();
      }
      return _result;
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so the compiler lets the checked
    // RemoteException through. The RuntimeException return type only lets callers write throw, and
    // the method never returns normally.
    throw (T) thrown;
  }
}
