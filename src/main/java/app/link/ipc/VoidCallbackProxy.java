/*
 * Fires a remote VoidCallback as a one-way transaction whose parcel holds only the interface
 * token, so invoke returns without waiting for the receiver.
 */
package app.link.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards {@link VoidCallback} calls to a remote binder.
 */
public final class VoidCallbackProxy implements VoidCallback {

  public IBinder remote;

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void invoke() {
    try {
      Parcel _data = Parcel.obtain();
      try {
        _data.writeInterfaceToken("com.sky.link.service.IVoidInterface");
        // With a null reply and FLAG_ONEWAY, exceptions thrown by the receiver never reach this
        // caller; only local binder failures are rethrown, unchecked.
        remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
      } finally {
        _data.recycle();
      }
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    }
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
