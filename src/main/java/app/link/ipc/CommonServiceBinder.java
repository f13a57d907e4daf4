package app.link.ipc;

import android.os.Binder;

import com.sky.link.service.CommonService;

/**
 * Binder that wraps a {@link CommonService} instance for IPC.
 */
public final class CommonServiceBinder extends Binder {

  /**
   * Public so code holding this binder can reach the wrapped service directly.
   */
  public final CommonService service;

  public CommonServiceBinder(CommonService service) {
    this.service = service;
  }
}
