/*
 * Delivers a numeric result to a remote ResultCallback as a one-way transaction carrying the
 * interface token and a single long, so onResult returns without waiting for the receiver.
 */
package app.link.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards {@link ResultCallback} calls to a remote binder.
 */
public final class ResultCallbackProxy implements ResultCallback {

  public IBinder remote;

  @Override
  public void onResult(long result) {
    try {
      Parcel _data = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IResultInterface");
        _data.writeLong(result);
        // Only local binder failures can raise RemoteException here, and they are rethrown
        // unchecked because onResult declares none.
        remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
      } finally {
        _data.recycle();
      }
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
    throw (T) thrown;
  }
}
