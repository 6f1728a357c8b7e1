/*
 * Lookup table from PlayStateStatus ordinal to a branch code, filled once when the class loads.
 * Playing maps to 1, Paused to 2, and every other ordinal stays 0. PlayStateCallback switches on
 * these codes.
 */
package app.tvremote;

import com.connectsdk.service.capability.MediaControl;

public abstract class PlayStateSwitchMap {
    public static final int[] $SwitchMap$com$connectsdk$service$capability$MediaControl$PlayStateStatus;

    static {
        // Sized from the enum as loaded at runtime, so any status ordinal is a valid index.
        int[] iArr = new int[MediaControl.PlayStateStatus.values().length];
        try {
            iArr[MediaControl.PlayStateStatus.Playing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant not present in the runtime enum
        }
        try {
            iArr[MediaControl.PlayStateStatus.Paused.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant not present in the runtime enum
        }
        $SwitchMap$com$connectsdk$service$capability$MediaControl$PlayStateStatus = iArr;
    }
}
