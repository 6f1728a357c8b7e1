/*
 * Enum of five constants, Domain through Subtype, with ordinals 0 to 4 in the order they are
 * declared.
 */
package l3;

public enum c_2 {
    Domain,
    Protocol,
    Application,
    Instance,
    Subtype;

    c_2() {
    }
}
