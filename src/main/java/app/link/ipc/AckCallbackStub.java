/*
 * Completes a suspended coroutine when the remote side acknowledges. The stub is handed out as an
 * AckCallback binder. An incoming call with the first user transaction code, or a direct local
 * acknowledge call, resumes the stored continuation with Unit, and other codes fall through to the
 * base Binder.
 */
package app.link.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Binder stub that bridges {@link AckCallback} to a suspending continuation.
 */
public final class AckCallbackStub extends Binder implements AckCallback {

  public final int mode;

  public final CancellableContinuation<Unit> continuation;

  public AckCallbackStub(CancellableContinuation<Unit> continuation, int mode) {
    super();
    this.mode = mode;
    this.continuation = continuation;
    // Registering under the descriptor lets a same-process queryLocalInterface return this object,
    // so local callers skip parceling.
    attachInterface(this, "com.sky.link.service.IAckInterface");
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public void acknowledge() {
    // Each mode resumes with Unit; a second acknowledge would resume an already-resumed
    // continuation, which kotlinx.coroutines rejects with IllegalStateException.
    switch (this.mode) {
      case 0:
        this.continuation.resumeWith(Unit.INSTANCE);
        break;
      case 1:
        this.continuation.resumeWith(Unit.INSTANCE);
        break;
      default:
        this.continuation.resumeWith(Unit.INSTANCE);
        break;
    }
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
      // Only user call codes carry the interface token, so checking it here rejects parcels
      // written for another interface with a SecurityException.
      data.enforceInterface("com.sky.link.service.IAckInterface");
    }
    if (code == IBinder.INTERFACE_TRANSACTION) {
      reply.writeString("com.sky.link.service.IAckInterface");
      return true;
    }
    if (code != IBinder.FIRST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    acknowledge();
    return true;
  }
}
