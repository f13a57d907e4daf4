package app.link.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Acknowledgement callback delivered with {@link EventListener} events.
 */
public interface AckCallback extends IInterface {

  /**
   * Reaches the stub as FIRST_CALL_TRANSACTION and resumes its waiting continuation.
   */
  void acknowledge() throws RemoteException;
}
