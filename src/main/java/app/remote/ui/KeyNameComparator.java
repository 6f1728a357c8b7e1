/*
 * Orders K5.k values by comparing their c fields, cast to String, through J6.d_2.t. Any element
 * that is not a K5.k, or whose c is not a String, throws ClassCastException.
 */
package app.remote.ui;

import java.util.Comparator;

public final class KeyNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        K5.k p0 = (K5.k) first;
        K5.k p1 = (K5.k) second;
        return J6.d_2.t((String) p0.c, (String) p1.c);
    }
}
