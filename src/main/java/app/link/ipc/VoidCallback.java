package app.link.ipc;

import android.os.IInterface;

/**
 * IPC callback with no arguments.
 */
public interface VoidCallback extends IInterface {

  /**
   * Carries no data; arrival of the call is the entire signal.
   */
  void invoke();
}
