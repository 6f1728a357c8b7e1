/*
 * Holder of two static fields and no methods: an AtomicReference that starts empty and a volatile
 * m3.D_2 that starts null.
 */
package l3;

import java.util.concurrent.atomic.AtomicReference;

import m3.D_2;

public abstract class b_2 {
    public static final AtomicReference b = new AtomicReference();

    public static volatile D_2 a = null;

}
