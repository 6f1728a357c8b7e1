/*
 * Interface with one method, a(), that returns a p2.b_2.
 */
package l2;

import p2.b_2;

public interface i_2 {
    b_2 a();
}
