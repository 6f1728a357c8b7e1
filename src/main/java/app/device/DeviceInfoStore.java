/*
 * Sets up device storage when constructed. It creates a database helper for knownDeviceData.db at
 * version 1 with no cursor factory, and a ProviderAdapter cache around a TypedHolder that points
 * back to this store. It also reads the configured device id, the build model and the serial.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import config.AppConfig;

import app.holder.TypedHolder;

import platform.PlatformModule;

import webview.DeviceDatabaseHelper;
import webview.ProviderAdapter;

public final class DeviceInfoStore implements PlatformModule {
    public final ProviderAdapter cache;
    public final DeviceDatabaseHelper database;

    public DeviceInfoStore(Context context, AppConfig config) {
        DeviceDatabaseHelper databaseHelper = new DeviceDatabaseHelper(context, "knownDeviceData.db", null, 1);
        // enabled is static, so clearing it here affects every DeviceDatabaseHelper, not just the
        // one built above.
        DeviceDatabaseHelper.enabled = false;
        this.database = databaseHelper;
        this.cache = new ProviderAdapter(new TypedHolder(this, 29));
        String string = config.settings.deviceId;
        String str = Build.MODEL;
        String str2 = Build.SERIAL;
        if (str2 != null && str2.length() > 4) {
            str2.substring(str2.length() - 4);
        }
    }
}
