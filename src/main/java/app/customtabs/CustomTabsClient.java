/*
 * Connects an app to a browser's Custom Tabs service. getPackageName picks a candidate browser by
 * resolving the default handler for an http VIEW intent. It keeps that package only if it also
 * exports the Custom Tabs service action. An instance holds the bound service interface and its
 * component. newSession registers a callback stub with that service and, on success, bundles the
 * three into a SessionConfig.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import aidl.ICustomTabsService;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomTabsClient {
    /**
     * Despite the name, holds the bound Custom Tabs service interface that newSession calls.
     */
    public final ICustomTabsService callback;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService callback, ComponentName componentName) {
        this.callback = callback;
        this.componentName = componentName;
    }

    // Returns the default browser's package if it offers a Custom Tabs service, otherwise null.
    public static String getPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Starts empty, so without a default VIEW handler no package is tried and the method falls
        // through to null.
        List packageNames = new ArrayList<>();
        ResolveInfo info = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")),
                0);
        if (info != null) {
            String packageName = info.activityInfo.packageName;
            // Replaces the list with one holding only the default handler, so at most one
            // candidate is ever checked.
            ArrayList withDefault = new ArrayList<>(packageNames.size() + 1);
            withDefault.add(packageName);
            packageNames = withDefault;
        }

        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String candidate : (List<String>) packageNames) {
            intent.setPackage(candidate);
            if (packageManager.resolveService(intent, 0) != null) {
                return candidate;
            }
        }

        // On API 30 and later, package visibility rules can hide other apps' services unless the
        // manifest declares them, hence the hint.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }

        return null;
    }

    /**
     * Returns null if the service refuses the session or the remote call fails; the stub is passed
     * in so the service can call back into it.
     */
    public final SessionConfig newSession(CustomTabsCallback callback) {
        CustomTabsCallbackStub stub = new CustomTabsCallbackStub(callback);
        ICustomTabsService service = this.callback;
        try {
            if (!service.newSession(stub)) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }
        return new SessionConfig(service, stub, this.componentName);
    }
}
