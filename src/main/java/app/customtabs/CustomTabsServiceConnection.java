/*
 * Turns a raw Custom Tabs service binder into a CustomTabsClient and hands it to a subclass.
 * setApplicationContext must be called before the connection completes, or onServiceConnected
 * throws IllegalStateException. The binder is used directly when it lives in this process and
 * implements ICustomTabsService; otherwise a proxy wraps it for cross-process calls.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import aidl.CustomTabsServiceProxy;
import aidl.CustomTabsServiceStub;
import aidl.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return this.mApplicationContext;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (this.mApplicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        } else {
            int id = CustomTabsServiceStub.id;
            ICustomTabsService service = null;
            // A null binder leaves service null, and the client is still created and delivered
            // with it.
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof ICustomTabsService) {
                    service = (ICustomTabsService) localInterface;
                } else {
                    CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                    proxy.remote = binder;
                    service = proxy;
                }
            }

            this.onCustomTabsServiceConnected(name, new CustomTabsClientImpl(service, name));
        }
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);

    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }
}
