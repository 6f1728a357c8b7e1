/*
 * Zero-argument action that either sends one of two key codes or flushes the KeyRouter, depending
 * on a pressed flag captured at construction. Because that flag never changes, each instance
 * always takes the same branch.
 */
package app.remote.ui;

import app.remote3.KeyRouter;

public final class ToggleKeyRunnable implements Y5.a_2 {
    public final int kind;
    /**
     * True sends a code; false calls flushPending on every kind.
     */
    public final boolean $pressed;
    public final KeyRouter $onKey;

    public ToggleKeyRunnable(boolean pressed, KeyRouter onKey, int kind) {
        this.kind = kind;
        this.$pressed = pressed;
        this.$onKey = onKey;
    }

    @Override
    public final Object invoke() {
        // Sends the volume key while pressed, otherwise flushes pending input.
        switch (this.kind) {
            // Kinds 0 and 1 behave the same, both sending 24.
            case 0:
                if (this.$pressed) {
                    this.$onKey.onButtonPressed(24);
                } else {
                    this.$onKey.flushPending();
                }
                return K5.B_2.a;
            case 1:
                if (this.$pressed) {
                    this.$onKey.onButtonPressed(24);
                } else {
                    this.$onKey.flushPending();
                }
                return K5.B_2.a;
            // Kind 2 and every other kind, negatives included, send 25.
            case 2:
                if (this.$pressed) {
                    this.$onKey.onButtonPressed(25);
                } else {
                    this.$onKey.flushPending();
                }
                return K5.B_2.a;
            default:
                if (this.$pressed) {
                    this.$onKey.onButtonPressed(25);
                } else {
                    this.$onKey.flushPending();
                }
                return K5.B_2.a;
        }
    }
}
