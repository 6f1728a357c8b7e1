/*
 * Listener interface with three callbacks, a, b and c, each of which receives an m3.E_2 event.
 */
package l3;

import java.util.EventListener;

import m3.E_2;

public interface e_2 extends EventListener {

    void a(E_2 event);

    void b(E_2 event);

    void c(E_2 event);

}
