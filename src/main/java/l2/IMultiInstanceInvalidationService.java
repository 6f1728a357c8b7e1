/*
 * Binder interface that declares only the descriptor z, formed by replacing '$' with '.'.
 */
package l2;

import android.os.IInterface;

public interface IMultiInstanceInvalidationService extends IInterface {
    public static final String z = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
