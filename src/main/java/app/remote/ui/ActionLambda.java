/*
 * Two-argument callback that redraws RemoteScreens.TextButton from the values captured at
 * construction. It casts the first argument to W.m_2 and forwards it, unboxes the second argument
 * and drops it, and passes W.d_2.Z(55) as the flags.
 */
package app.remote.ui;

public final class ActionLambda implements Y5.e_2 {
    public final Y5.a_2 $onAction;
    public final long $ro;
    public final String $text;
    public final long $this_TextButton;
    public final j0.o_2 $this_TextButton1;

    public ActionLambda(j0.o_2 modifier, String text, long first, long second, Y5.a_2 onAction, int changed) {
        this.$this_TextButton1 = modifier;
        this.$text = text;
        this.$this_TextButton = first;
        this.$ro = second;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 composer = (W.m_2) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = W.d_2.Z(55);
        String text = this.$text;
        long this_TextButton = this.$ro;
        Y5.a_2 onAction = this.$onAction;
        // The constructor's `first` long, held in $this_TextButton, goes third, and its `second`
        // long, held in $ro, goes fourth, even though the local variable holding $ro is named
        // this_TextButton.
        RemoteScreens.TextButton(this.$this_TextButton1, text, this.$this_TextButton, this_TextButton, onAction, composer, updateChangedFlags);
        return K5.B_2.a;
    }
}
