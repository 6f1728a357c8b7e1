/*
 * Abstract class that, like a_2, joins p2.b_2 and i_2 without adding members.
 */
package l2;

import p2.b_2;

public abstract class u_2 implements b_2, i_2 {
}
