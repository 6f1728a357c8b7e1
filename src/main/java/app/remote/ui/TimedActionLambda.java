/*
 * Two-argument callback that redraws RemoteScreens.IconButton with the captured modifier, icon,
 * long value, action and defaults. It ignores the unboxed second argument and passes W.d_2.Z of
 * the changed value with its low bit set as the flags.
 */
package app.remote.ui;

public final class TimedActionLambda implements Y5.e_2 {
    public final j0.o_2 $this_IconButton;
    public final int $$changed;
    public final int $$default;
    public final long $fv;
    public final Y5.a_2 $onAction;
    public final w0.f_2 $this_IconButton1;

    public TimedActionLambda(j0.o_2 modifier, w0.f_2 icon, long fv, Y5.a_2 onAction, int changed, int defaults) {
        this.$this_IconButton = modifier;
        this.$this_IconButton1 = icon;
        this.$fv = fv;
        this.$onAction = onAction;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 composer = (W.m_2) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = W.d_2.Z(this.$$changed | 1);
        Y5.a_2 onAction = this.$onAction;
        int defaults = this.$$default;
        // Argument order: modifier, icon, $fv, action, composer, flags, defaults. Defaults are
        // forwarded without any change.
        RemoteScreens.IconButton(this.$this_IconButton, this.$this_IconButton1, this.$fv, onAction, composer, updateChangedFlags, defaults);
        return K5.B_2.a;
    }
}
