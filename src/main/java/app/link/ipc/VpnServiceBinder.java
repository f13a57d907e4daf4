/*
 * Wraps the base Binder transaction handling for a VpnService and treats any code the base class
 * does not handle as the service going away. In that case it logs two messages and tracks a
 * SERVICE_DESTROYED analytics event.
 */
package app.link.ipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.sky.link.service.VpnService;

import analytics.Analytics;
import core.Logger;
import core.VpnStatus;

/**
 * Binder for a {@link VpnService} that logs and reports when a transaction is not handled.
 */
public final class VpnServiceBinder extends Binder {

  public final VpnService service;

  public VpnServiceBinder(VpnService service) {
    this.service = service;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    try {
      boolean handled = super.onTransact(code, data, reply, flags);
      if (!handled) {
        Logger.log("VpnService disconnected");
        Logger.log("Service destroy");
        Analytics.track(VpnStatus.SERVICE_DESTROYED);
      }
      return handled;
    } catch (RemoteException e) {
      Logger.log("VpnService onTransact " + e);
      return false;
    }
  }
}
