/*
 * Two-argument callback that redraws RemoteScreens.ClickableIcon with the captured builder, icon
 * and click handler. It ignores the unboxed second argument, passes W.d_2.Z(1) as the flags and
 * forwards the captured defaults unchanged.
 */
package app.remote.ui;

public final class ItemLambda implements Y5.e_2 {
    public final j0.o_2 $builder;
    public final Y5.a_2 $onClick;
    public final w0.f_2 $this_ClickableIcon;
    /**
     * Only the defaults are kept; the constructor's changed value is not stored.
     */
    public final int $$default;

    public ItemLambda(j0.o_2 builder, w0.f_2 this_ClickableIcon, Y5.a_2 onClick, int changed, int defaults) {
        this.$builder = builder;
        this.$this_ClickableIcon = this_ClickableIcon;
        this.$onClick = onClick;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 composer = (W.m_2) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = W.d_2.Z(1);
        int defaults = this.$$default;
        RemoteScreens.ClickableIcon(this.$builder, this.$this_ClickableIcon, this.$onClick, composer, updateChangedFlags, defaults);
        return K5.B_2.a;
    }
}
