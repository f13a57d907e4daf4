/*
 * Process-wide mutable statics shared by the VPN service code. The class is abstract and holds
 * only fields, so every reader and writer sees the same values. The state flow and coroutine scope
 * are created once, when the class is first loaded.
 */
package app.link.ipc;

import android.content.Intent;

import com.sky.link.service.models.NotificationParams;
import com.sky.link.service.models.VpnOptions;

import core.VpnConnection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds runtime state for the VPN service.
 */
public abstract class VpnState {

  public static VpnOptions vpnOptions;
  public static final MutableStateFlow<NotificationParams> paramsState =
      StateFlowKt.MutableStateFlow(new NotificationParams(null, null, false, 7, null));
  public static Intent launchIntent;
  public static long startTime;
  public static VpnConnection statusHolder;
  public static final CoroutineScope scope = v5.d_2.a();
}
