package app.link.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IPC callback for delivering event payloads from the service.
 */
public interface EventListener extends IInterface {

  /**
   * needsAck travels as 1 or 0 alongside an optional callback binder.
   */
  void onEvent(
      String eventName,
      byte[] payload,
      boolean needsAck,
      AckCallback callback
  ) throws RemoteException;
}
