/*
 * A one-argument function that launches a DataSendContinuation in the given RemoteService scope,
 * passing the string argument and the stored DataCallback. launch returns at once, and the
 * coroutine runs under that service's scope.
 */
package app.link.ipc;

import com.sky.link.service.RemoteService;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
    // The flag given to the continuation is the inverse of mode: mode 0 passes 1, and mode 1 or
    // any other value passes 0.
    switch (this.mode) {
      case 0:
        BuildersKt.launch(this.service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataSendContinuation((String) arg, this.callback, null, 1));
        break;
      default:
        BuildersKt.launch(this.service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataSendContinuation((String) arg, this.callback, null, 0));
        break;
    }
    return Unit.INSTANCE;
  }
}
