/*
 * Binder interface with a single method that takes a string array; w holds its descriptor, built
 * by replacing each '$' with '.'.
 */
package l2;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {

    public static final String w = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void a(String[] strArr) throws RemoteException;
}
