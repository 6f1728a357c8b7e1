/*
 * Two-argument callback that redraws RemoteScreens.ChannelSelector from five captured values. Its
 * flags come from the captured changed value with the low bit set.
 */
package app.remote.ui;

public final class SettingRowLambda implements Y5.e_2 {
    public final K5.k $conn;
    public final int $$changed;
    public final boolean $addr;
    /**
     * Holds the text shown by the selector, passed second; $addr holds the boolean, passed third.
     */
    public final String $isEmpty;
    public final Y5.a_2 $onClick;
    public final Y5.a_2 $onLongClick;

    public SettingRowLambda(K5.k conn, String isEmpty, boolean addr, Y5.a_2 onClick, Y5.a_2 onLongClick, int changed) {
        this.$conn = conn;
        this.$isEmpty = isEmpty;
        this.$addr = addr;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 composer = (W.m_2) p1;
        ((Number) p2).intValue();
        // For example, a captured changed value of 4 becomes 5 before W.d_2.Z.
        int updateChangedFlags = W.d_2.Z(this.$$changed | 1);
        K5.k conn = this.$conn;
        String text = this.$isEmpty;
        boolean addr = this.$addr;
        Y5.a_2 onClick = this.$onClick;
        Y5.a_2 onLongClick = this.$onLongClick;
        // Click and long-click handlers are forwarded in that order, after the boolean.
        RemoteScreens.ChannelSelector(conn, text, addr, onClick, onLongClick, composer, updateChangedFlags);
        return K5.B_2.a;
    }
}
