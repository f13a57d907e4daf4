/*
 * Marshals a DataCallback call into a one-way binder transaction, writing the descriptor token,
 * the byte array, the durable flag as 1 or 0 and the ack binder in exactly the order the receiving
 * stub reads them.
 */
package app.link.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards {@link DataCallback} calls to a remote binder.
 */
public final class DataCallbackProxy implements DataCallback {

  public IBinder remote;

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void sendData(byte[] data, boolean durable, AckCallback ack) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.sky.link.service.ICallbackInterface");
      _data.writeByteArray(data);
      _data.writeInt(durable ? 1 : 0);
      _data.writeStrongInterface(ack);
      // Because the call is one-way, there is no reply parcel and no remote exception comes back.
      remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }
}
