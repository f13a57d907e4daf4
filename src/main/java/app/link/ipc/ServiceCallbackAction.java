/*
 * A one-argument function whose behaviour is chosen by mode at construction. Mode 0 starts an
 * EventSendContinuation coroutine in the RemoteService scope with the string argument and the
 * captured EventListener. Any other mode calls removeCallbacks with the captured object on the
 * receiver's Z field. Either way it returns Unit.
 */
package app.link.ipc;

import com.sky.link.service.RemoteService;

import io.sentry.android.core.a0_2;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Depending on {@code mode}, either launches an {@link EventSendContinuation} on a
 * {@link RemoteService} or removes a pending callback from a handler.
 */
public final class ServiceCallbackAction implements Function1 {

  public final int mode;

  public final Object receiver;

  public final Object captured;

  public ServiceCallbackAction(Object receiver, Object captured, int mode) {
    this.mode = mode;
    this.receiver = receiver;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object arg) {
    // receiver and captured are cast according to mode, so pairing a mode with the wrong objects
    // fails with ClassCastException at invoke.
    switch (this.mode) {
      case 0:
        BuildersKt.launch((RemoteService) this.receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventSendContinuation((String) arg, (EventListener) this.captured, null));
        break;
      default:
        ((o5.d_2) this.receiver).Z.removeCallbacks((a0_2) this.captured);
        break;
    }
    return Unit.INSTANCE;
  }
}
