package app.link.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IPC callback for delivering data updates from the remote service.
 */
public interface DataCallback extends IInterface {

  /**
   * durable travels as 1 or 0; callback may be null.
   */
  void sendData(byte[] data, boolean durable, AckCallback callback) throws RemoteException;
}
