package app.link.ipc;

import com.sky.link.service.RemoteService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Launches a {@link DataSendContinuation} for a string argument on a
 * {@link RemoteService}; {@code mode} selects the variant passed to it.
 */
public final class ServiceStartAction implements Function1 {

  public final int mode;

  public final DataCallback callback;

  public final RemoteService service;

  public ServiceStartAction(RemoteService remoteService, DataCallback callback, int mode) {
    this.mode = mode;
    this.service = remoteService;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object arg) {
    // Mode 0 passes variant 1 to the continuation; any other mode passes variant 0.
    switch (this.mode) {
      case 0:
        // The argument must be a String, or the cast throws ClassCastException.
        n5.w_2.l(this.service, null, new DataSendContinuation((String) arg, this.callback, null, 1), 3);
        break;
      default:
        n5.w_2.l(this.service, null, new DataSendContinuation((String) arg, this.callback, null, 0), 3);
        break;
    }
    // Function1 must return a value, so Unit stands in.
    return Unit.INSTANCE;
  }
}
