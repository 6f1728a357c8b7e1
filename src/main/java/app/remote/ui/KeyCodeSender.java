/*
 * Zero-argument action whose captured kind picks one fixed call on a KeyRouter. Kinds 0 through 20
 * each send one key code through onButtonPressed, except kind 12, which calls flushPending. Every
 * call returns K5.B_2.a.
 */
package app.remote.ui;

import app.remote3.KeyRouter;

public final class KeyCodeSender implements Y5.a_2 {
    /**
     * Some kinds share a code. Kinds 1 and 13 both send 4, kinds 9 and 14 send 3, kinds 2 and 16
     * send 89, kinds 3 and 18 send 90, and kinds 6 and 17 send 23.
     */
    public final int kind;
    public final KeyRouter $onKey;

    public KeyCodeSender(KeyRouter onKey, int kind) {
        this.kind = kind;
        this.$onKey = onKey;
    }

    @Override
    public final Object invoke() {
        // Each variant sends one fixed key code to the router.
        switch (this.kind) {
            case 0:
                this.$onKey.onButtonPressed(167);
                return K5.B_2.a;
            case 1:
                this.$onKey.onButtonPressed(4);
                return K5.B_2.a;
            case 2:
                this.$onKey.onButtonPressed(89);
                return K5.B_2.a;
            case 3:
                this.$onKey.onButtonPressed(90);
                return K5.B_2.a;
            case 4:
                this.$onKey.onButtonPressed(19);
                return K5.B_2.a;
            case 5:
                this.$onKey.onButtonPressed(20);
                return K5.B_2.a;
            case 6:
                this.$onKey.onButtonPressed(23);
                return K5.B_2.a;
            case 7:
                this.$onKey.onButtonPressed(21);
                return K5.B_2.a;
            case 8:
                this.$onKey.onButtonPressed(22);
                return K5.B_2.a;
            case 9:
                this.$onKey.onButtonPressed(3);
                return K5.B_2.a;
            case 10:
                this.$onKey.onButtonPressed(26);
                return K5.B_2.a;
            case 11:
                this.$onKey.onButtonPressed(91);
                return K5.B_2.a;
            // Kind 12 sends no code and only flushes what the router holds pending.
            case 12:
                this.$onKey.flushPending();
                return K5.B_2.a;
            case 13:
                this.$onKey.onButtonPressed(4);
                return K5.B_2.a;
            case 14:
                this.$onKey.onButtonPressed(3);
                return K5.B_2.a;
            case 15:
                this.$onKey.onButtonPressed(88);
                return K5.B_2.a;
            case 16:
                this.$onKey.onButtonPressed(89);
                return K5.B_2.a;
            case 17:
                this.$onKey.onButtonPressed(23);
                return K5.B_2.a;
            case 18:
                this.$onKey.onButtonPressed(90);
                return K5.B_2.a;
            case 19:
                this.$onKey.onButtonPressed(87);
                return K5.B_2.a;
            case 20:
                this.$onKey.onButtonPressed(166);
                return K5.B_2.a;
            // Any kind outside 0 to 20, negatives included, flushes instead of sending a code.
            default:
                this.$onKey.flushPending();
                return K5.B_2.a;
        }
    }
}
