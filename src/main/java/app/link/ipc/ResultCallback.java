package app.link.ipc;

import android.os.IInterface;

/**
 * IPC callback for delivering numeric results from the remote service.
 */
public interface ResultCallback extends IInterface {

  /**
   * Delivered one-way; the sender does not wait for it.
   */
  void onResult(long result);
}
