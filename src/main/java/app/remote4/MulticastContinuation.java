/*
 * Continuation for DeviceDiscovery.discover that keeps a discovery object and a Wi-Fi multicast
 * lock across suspension. invokeSuspend records the result, sets the top bit of label, and calls
 * discover again with a null first argument.
 */
package app.remote4;

import app.coroutines.BaseContinuation;
import app.discovery.DeviceDiscovery;

import android.net.wifi.WifiManager;

public final class MulticastContinuation extends BaseContinuation {
    public DeviceDiscovery L$0;
    public WifiManager.MulticastLock L$1;
    public Object result;
    public int label;
    public final DeviceDiscovery this$0;

    public MulticastContinuation(DeviceDiscovery deviceDiscovery, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = deviceDiscovery;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.discover(null, this);
    }
}
