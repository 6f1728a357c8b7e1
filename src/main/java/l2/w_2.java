/*
 * Abstract class implementing P5.f_2 that holds one shared static j2.b_2, built with argument 9.
 */
package l2;

import j2.b_2;

public abstract class w_2 implements P5.f_2 {
    public static final b_2 c = new b_2(9);

}
