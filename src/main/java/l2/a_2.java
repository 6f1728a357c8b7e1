/*
 * Abstract class that joins p2.b_2 and i_2 and adds no members of its own.
 */
package l2;

import p2.b_2;

public abstract class a_2 implements b_2, i_2 {
}
