/*
 * Declares the calls the client makes on the remote service. RemoteServiceProxy turns each one
 * into a binder transaction with its own fixed code, and none of them declare RemoteException
 * because the proxy rethrows it unchecked.
 */
package app.link.ipc;

import android.os.IInterface;

import com.sky.link.service.models.NotificationParams;
import com.sky.link.service.models.VpnOptions;

/**
 * Remote interface for the main VPN service.
 */
public interface RemoteServiceApi extends IInterface {

  void registerCallback(ResultCallback callback);

  void requestWithCallbacks(
      String requestPayload,
      String storageToken,
      DataCallback successCallback,
      VoidCallback errorCallback
  );

  void startVpn(VpnOptions params, long startTimestamp, ResultCallback callback);

  void showNotification(NotificationParams params);

  void setDebugMode(boolean enable);

  void subscribe(String interestKey, DataCallback callback);

  void registerEventListener(EventListener listener);

  long getElapsedTime();
}
