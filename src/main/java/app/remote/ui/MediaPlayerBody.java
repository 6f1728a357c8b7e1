/*
 * Composable text label whose color follows the highlighted flag: ColorTokens.highlight when set,
 * otherwise the palette's text color. Both kinds make the same Text call. Each kind skips drawing
 * when the Compose changed flags mark the inputs as unchanged and the composer is skipping.
 */
package app.remote.ui;

import core.Unit;
import material.TextKt;
import runtime.Composer;
import runtime.ComposerImpl;
import functions.SuspendAction;
import graphics.ColorPalette;
import theme.ColorTokens;

public final class MediaPlayerBody implements SuspendAction {
    /**
     * Fixed at construction, so changing the highlight needs a new instance rather than a state
     * write.
     */
    public final boolean highlighted;
    public final String text;
    public final int kind;
    public MediaPlayerBody(int kind, String text, boolean highlighted) {
        this.kind = kind;
        this.highlighted = highlighted;
        this.text = text;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                int changedFlags = ((Number) changedArg).intValue();
                boolean highlighted = this.highlighted;
                String text = this.text;
                // The body skips when (flags & 3) == 2. Flags of 2 with a skipping composer reuse
                // the last output; any other low-bit value draws.
                if ((changedFlags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    long textColor = highlighted ? ColorTokens.highlight : ColorPalette.textColor;
                    // Only the text and its color are supplied here; the remaining arguments are
                    // placeholders.
                    TextKt.Text(text, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = ((Number) changedArg).intValue();
                boolean highlighted = this.highlighted;
                String text = this.text;
                if ((changedFlags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    long textColor = highlighted ? ColorTokens.highlight : ColorPalette.textColor;
                    TextKt.Text(text, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
