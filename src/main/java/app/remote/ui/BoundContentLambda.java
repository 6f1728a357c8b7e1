/*
 * Captures a RemoteViewModel, two MutableStateHolder values and a color object so that
 * RemoteScreens.showMediaTabs can be called later with only a composer. invoke takes its flags
 * from updateChangedFlags(433) rather than from its second argument, and it returns
 * UnitResult.INSTANCE.
 */
package app.remote.ui;

import K5.UnitResult;
import Y5.ComposeBinaryFunction;
import a2.RemoteViewModel;
import W.MutableStateHolder;
import W.Composer;
import W.ComposeUtilsKt;

public final class BoundContentLambda implements ComposeBinaryFunction {

    public final RemoteViewModel layoutState;

    public final MutableStateHolder headerContent;

    public final MutableStateHolder footerContent;

    public final com.bumptech.glide.c_2 colors;

    public BoundContentLambda(RemoteViewModel layoutState, MutableStateHolder headerContent, MutableStateHolder footerContent, com.bumptech.glide.c_2 colors, int i) {

        this.layoutState = layoutState;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        int updatedFlags = ComposeUtilsKt.updateChangedFlags(433);
        com.bumptech.glide.c_2 colors = this.colors;
        MutableStateHolder footer = this.footerContent;
        // Stored values go out in constructor order: layoutState, headerContent, footer and
        // colors, followed by the composer and the flags.
        RemoteScreens.showMediaTabs(this.layoutState, this.headerContent, footer, colors, composer, updatedFlags);
        return UnitResult.INSTANCE;
    }
}
