/*
 * Two-argument callback that redraws RemoteScreens.RemoteControlScreen with the captured boolean,
 * KeyRouter and defaults, ignoring the unboxed second argument.
 */
package app.remote.ui;

import app.remote3.KeyRouter;

public final class ToolbarLambda implements Y5.e_2 {
    public final KeyRouter $event;
    public final boolean $tab;
    public final int $$changed;
    public final int $$default;

    public ToolbarLambda(boolean tab, KeyRouter event, int changed, int defaults) {
        this.$tab = tab;
        this.$event = event;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 composer = (W.m_2) p1;
        ((Number) p2).intValue();
        // The low bit of the captured changed value is set before W.d_2.Z; for example, 2 becomes
        // 3.
        int updateChangedFlags = W.d_2.Z(this.$$changed | 1);
        int defaults = this.$$default;
        RemoteScreens.RemoteControlScreen(this.$tab, this.$event, composer, updateChangedFlags, defaults);
        return K5.B_2.a;
    }
}
