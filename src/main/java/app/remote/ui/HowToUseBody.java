/*
 * Composable body whose kind picks what to draw from one MutableStateHolder, and the holder's
 * value type must match the kind: a String title for kind 0, a string resource id for kinds 1 and
 * 2, and a Boolean for the rest. Kinds 0 to 2 render a TvItem with a fixed trailing content
 * holder. The default kind draws either a padded divider or an icon in the accent color.
 */
package app.remote.ui;

import core.Unit;
import material.DividerKt;
import material.IconKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableStateHolder;
import functions.SuspendAction;
import icons.VectorPainterFactory;
import androidx.compose.foundation.layout.PaddingKt;
import com.bumptech.glide.ResourceStrings;
import app.context.ModifierCompanion;
import graphics.ColorPalette;

import java.util.ArrayList;

public final class HowToUseBody implements SuspendAction {
    /**
     * The value is read on every invocation, so a change shows on the next recomposition. A value
     * of the wrong type for the kind fails with a ClassCastException.
     */
    public final MutableStateHolder state;
    public final int kind;
    public HowToUseBody(MutableStateHolder mutableStateHolder, int kind) {
        this.kind = kind;
        this.state = mutableStateHolder;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        MutableStateHolder mutableState = this.state;
        switch (kind) {
            case 0: {
                int changedFlags = ((Number) changedArg).intValue();
                // Low bits equal to 2, together with a skipping composer, mean nothing changed, so
                // the body jumps to the group end. Flags of 2 skip, while flags of 3 (3 & 3 gives
                // 3) draw.
                if ((changedFlags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    String title = (String) mutableState.getValue();
                    ArrayList<String> countries = HomeScreenKt.countries;
                    AbstractTvDecoder.TvItem(title, null, null, "", ComposableLambdasC.contentOne, composer, 27648);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The state value is treated as a string resource id and resolved through the
                    // composer before it becomes the item title.
                    AbstractTvDecoder.TvItem(ResourceStrings.stringResource(composer, ((Number) mutableState.getValue()).intValue()), null, null, "", VolumeLambdas.barLambda, composer, 27648);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    AbstractTvDecoder.TvItem(ResourceStrings.stringResource(composer, ((Number) mutableState.getValue()).intValue()), null, null, "", RemoteLambdas.buttonLambda, composer, 27648);
                }
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Each branch opens its own replaceable group with a distinct key, so flipping
                    // the Boolean swaps the divider and icon slots instead of reusing one for the
                    // other.
                    if (!((Boolean) mutableState.getValue()).booleanValue()) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceableGroup(-128364719);
                        DividerKt.Divider(PaddingKt.padding(ModifierCompanion.INSTANCE, 24), ColorPalette.accentColor, 0.0f, 0L, 0, composerImpl, 54, 28);
                        composerImpl.endGroup(false);
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceableGroup(-128357893);
                        IconKt.Icon(VectorPainterFactory.create(), "", null, ColorPalette.accentColor, composerImpl, 3120, 4);
                        composerImpl.endGroup(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
