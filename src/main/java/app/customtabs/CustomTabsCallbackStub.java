/*
 * Receives Custom Tabs callback transactions over Binder and replays them on a CustomTabsCallback.
 * onTransact checks the interface token, answers the descriptor query, then reads each
 * transaction's arguments from the parcel in a fixed order. Most cases post a small runnable to a
 * main-looper Handler, so the callback runs on the main thread. Case 7 instead calls the callback
 * on the binder thread, because its Bundle result goes back in the reply. A null callback skips
 * the callback for every known code, but onTransact still returns true.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.ICustomTabsCallback;

import callbacks.IndexedCallbackRunnable;

import com.bumptech.glide.ParcelUtils;

import handlers.TwoIntCallbackRunnable;

public final class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {
    /**
     * May be null; every transaction case checks it before use.
     */
    public final CustomTabsCallback callback;
    /**
     * Bound to the main looper, so posted runnables run on the main thread whichever binder thread
     * delivered the call.
     */
    public final Handler mainHandler;

    public CustomTabsCallbackStub(CustomTabsCallback callback) {
        this.callback = callback;
        // Registering this object under the descriptor lets queryLocalInterface on this binder
        // return it directly within the same process instead of a proxy.
        this.attachInterface(this, ICustomTabsCallback.DESCRIPTOR);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Reads each callback from the parcel and forwards it to the main thread.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ICustomTabsCallback.DESCRIPTOR;
        // Only codes in Binder's call-transaction range carry the interface token, so
        // enforceInterface runs only for them; it throws if the token does not match the
        // descriptor.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // Binder's interface-descriptor query, answered with the descriptor string.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        Handler handler = this.mainHandler;
        boolean flag = false;
        CustomTabsCallback callback = this.callback;
        // Arguments must be read in exactly the order the sender wrote them; every case reads its
        // full argument list before the null check, so the parcel is consumed the same way whether
        // or not a callback is present.
        switch (code) {
            case 2: {
                int value = data.readInt();
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new IndexedCallbackRunnable(this, value, extras, 3));
                return true;
            }
            case 3: {
                String name = data.readString();
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new StringBundleRunnable(this, name, extras, 0));
                return true;
            }
            case 4: {
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new BundleRunnable(this, extras, 1));
                }
                // Cases 4, 5 and 7 write a no-exception header into the reply; the other cases
                // leave the reply untouched.
                reply.writeNoException();
                return true;
            }
            case 5: {
                String name = data.readString();
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new StringBundleRunnable(this, name, extras, 1));
                }
                reply.writeNoException();
                return true;
            }
            case 6: {
                int value = data.readInt();
                Uri uri = (Uri) ParcelUtils.readTypedObject(data, Uri.CREATOR);
                // The boolean travels as an int: any nonzero value counts as true, so 2 gives true
                // and 0 gives false.
                if (data.readInt() != 0) {
                    flag = true;
                }
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new UriResultRunnable(this, value, uri, flag, extras));
                return true;
            }
            case 7: {
                String name = data.readString();
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                Bundle resultBundle;
                // Unlike the other cases this runs synchronously, because the returned Bundle must
                // be written into the reply before onTransact returns.
                if (callback == null) {
                    resultBundle = null;
                } else {
                    resultBundle = callback.extraCallbackWithResult(name, extras);
                }
                reply.writeNoException();
                // Reply layout after the header: 1 followed by the Bundle, or just 0 when there is
                // no result, including when callback is null.
                if (resultBundle != null) {
                    reply.writeInt(1);
                    resultBundle.writeToParcel(reply, 1);
                    return true;
                }
                reply.writeInt(0);
                return true;
            }
            case 8: {
                int first = data.readInt();
                int second = data.readInt();
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new TwoIntCallbackRunnable(this, first, second, extras));
                return true;
            }
            case 9: {
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new BundleRunnable(this, extras, 2));
                return true;
            }
            case 10: {
                int first = data.readInt();
                int second = data.readInt();
                int third = data.readInt();
                int fourth = data.readInt();
                int fifth = data.readInt();
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new IntsBundleRunnable(this, first, second, third, fourth, fifth, extras));
                return true;
            }
            case 11: {
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new BundleRunnable(this, extras, 3));
                return true;
            }
            case 12: {
                Bundle extras = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                if (callback == null) {
                    break;
                }
                handler.post(new BundleRunnable(this, extras, 0));
                return true;
            }
            // Unknown codes fall back to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }

        // Reached only through a break when callback is null; the transaction is still reported as
        // handled.
        return true;
    }
}
