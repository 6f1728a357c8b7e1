/*
 * Builds a lookup array once, at class load, indexed by TvType ordinal: ANDROID maps to 1, LG to
 * 2, SAMSUNG to 3 and FIRETV to 4.
 */
package app.navigation;

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType;

// Maps TvType ordinals to the case numbers of switch statements over TvType.
public abstract class TvTypeOrdinalMap {
    public static final int[] $SwitchMap$com$universal$tv$remote$smart$tv$remotecontrol$models$TvType;

    static {
        // The array is sized from TvType.values(), so any other constant keeps the default 0,
        // which no case label uses.
        int[] ordinals = new int[TvType.values().length];
        // Each entry has its own try, so a constant missing from TvType at run time only skips
        // that entry and does not break class initialisation.
        try {
            ordinals[TvType.ANDROID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TvType.LG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TvType.SAMSUNG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TvType.FIRETV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$universal$tv$remote$smart$tv$remotecontrol$models$TvType = ordinals;
    }
}
