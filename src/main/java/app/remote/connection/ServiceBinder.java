/*
 * Binder that carries its ConnectionService, letting a same-process client holding it reach the
 * service object directly.
 */
package app.remote.connection;

import android.os.Binder;

import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService;

public final class ServiceBinder extends Binder {
    public final ConnectionService service;

    public ServiceBinder(ConnectionService service) {
        this.service = service;
    }
}
