/*
 * Two-argument callback that redraws RemoteScreens.ArrowRowItem with the captured title, subtitle,
 * dismiss handler and defaults, ignoring the unboxed second argument.
 */
package app.remote.ui;

public final class RemoteNavLambda implements Y5.e_2 {
    public final int $$changed;
    public final int $$default;
    public final Y5.a_2 $onDismiss;
    public final String $subtitle;
    public final j0.o_2 $title;

    public RemoteNavLambda(j0.o_2 title, String subtitle, Y5.a_2 onDismiss, int changed, int defaults) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 composer = (W.m_2) p1;
        ((Number) p2).intValue();
        // The low bit is forced on before W.d_2.Z. For example, a captured changed value of 6
        // becomes 7, and a value of 7 stays 7.
        int updateChangedFlags = W.d_2.Z(this.$$changed | 1);
        int defaults = this.$$default;
        RemoteScreens.ArrowRowItem(this.$title, this.$subtitle, this.$onDismiss, composer, updateChangedFlags, defaults);
        return K5.B_2.a;
    }
}
