/*
 * Sends an EventListener event as a one-way binder call, writing the descriptor, event name,
 * payload, ack flag (1 or 0) and callback binder in the order the remote stub reads them.
 */
package app.link.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards {@link EventListener} calls to a remote binder.
 */
public final class EventListenerProxy implements EventListener {

  public IBinder remote;

  @Override
  public void onEvent(
      String eventName,
      byte[] payload,
      boolean requireAck,
      AckCallback callback
  ) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.sky.link.service.IEventInterface");
      _data.writeString(eventName);
      _data.writeByteArray(payload);
      _data.writeInt(requireAck ? 1 : 0);
      _data.writeStrongInterface(callback);
      // FLAG_ONEWAY returns without waiting, so nothing the listener does is reported back through
      // this call.
      remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
