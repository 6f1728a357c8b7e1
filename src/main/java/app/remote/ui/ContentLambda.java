/*
 * Implements many small composable bodies behind one class. Each shared instance stores an index,
 * and invoke(composer, flags) switches on it to emit one piece of UI: an icon, a divider, a text,
 * a TvItem row or a call to d_2.f. Instances 0 to 28 are created once as static constants.
 * ComposableLambdasA through E wrap indices 0 to 9 in ComposableLambdaHolder objects, and case 0
 * in turn passes ComposableLambdasA.switchContent. Every branch applies the same skip test first,
 * and four branches build vector icons once and cache them in static fields of other classes.
 */
package app.remote.ui;

import K5.UnitResult;
import W.Composer;
import W.ComposerImpl;
import Y5.ComposeBinaryFunction;
import T.IconKt;
import T.ButtonColors;
import T.TextKt;
import A0.NetworkUtils;
import J6.IconCatalog;
import V6.NavIcons;
import app.context.ModifierCompanion;
import L3.PathBuilder;
import w0.ImageVector;
import w0.ImageVectorBuilder;
import w0.VectorDefaults;
import w0.MoveTo;
import w0.RelativeLineTo;
import w0.ClosePath;
import q0.SolidColor;
import q0.ColorPalette;
import a.ResultKt;
import com.aldenex.tv.remote.smart.tv.remotecontrol.R;

import java.util.ArrayList;

/**
 * Used as a two-argument function: the first argument must be a Composer, and the second must be a
 * Number whose int value carries the flags. Each call returns UnitResult.INSTANCE, so callers get
 * no value back.
 */
public final class ContentLambda implements ComposeBinaryFunction {

    /**
     * Index 0 is wrapped by ComposableLambdasA.defaultContent, and its branch emits a TvItem with
     * the literal title Casting.
     */
    public static final ContentLambda castingContent = new ContentLambda(0);

    public static final ContentLambda pageContent = new ContentLambda(1);

    public static final ContentLambda pairingContent = new ContentLambda(2);

    public static final ContentLambda dpadContent = new ContentLambda(3);

    public static final ContentLambda menuContent = new ContentLambda(4);

    public static final ContentLambda powerContent = new ContentLambda(5);

    public static final ContentLambda crownAnimContent = new ContentLambda(6);

    public static final ContentLambda howToUseContent = new ContentLambda(7);

    public static final ContentLambda settingsContent = new ContentLambda(8);

    public static final ContentLambda inputContent = new ContentLambda(9);

    /**
     * None of the ComposableLambdaHolder constants in ComposableLambdasA to E wraps indices 10 to
     * 28.
     */
    public static final ContentLambda selectTvContent = new ContentLambda(10);

    public static final ContentLambda volumeContent = new ContentLambda(11);

    public static final ContentLambda selectLanguageContent = new ContentLambda(12);

    public static final ContentLambda channelContent = new ContentLambda(13);

    public static final ContentLambda connectedContent = new ContentLambda(14);

    public static final ContentLambda navContent = new ContentLambda(15);

    public static final ContentLambda connectedStatusContent = new ContentLambda(16);

    public static final ContentLambda arrowBackIconContent = new ContentLambda(17);

    public static final ContentLambda tvRemoteContent = new ContentLambda(18);

    public static final ContentLambda infoContent = new ContentLambda(19);

    public static final ContentLambda deleteIconContent = new ContentLambda(20);

    public static final ContentLambda editIconContent = new ContentLambda(21);

    public static final ContentLambda bodyContent = new ContentLambda(22);

    public static final ContentLambda helpIconContent = new ContentLambda(23);

    public static final ContentLambda homeContent = new ContentLambda(24);

    public static final ContentLambda listContent = new ContentLambda(25);

    public static final ContentLambda connectedTextContent = new ContentLambda(26);

    public static final ContentLambda statusContent = new ContentLambda(27);

    /**
     * No case label matches index 28, so it runs the default branch. An instance built with any
     * other unmatched index, such as 29 or -1, would draw the same divider.
     */
    public static final ContentLambda fallbackContent = new ContentLambda(28);

    /**
     * Set at construction and never changed; it alone picks the branch that invoke runs, so two
     * instances with equal index behave identically.
     */
    public final int index;

    public ContentLambda(int index) {
        
        this.index = index;
    }

    /**
     * Each branch reads the flags as the int value of second. Only when (flags & 3) == 2 is the
     * composer cast to ComposerImpl and asked isSkipping(), because && short-circuits. A composer
     * of another type therefore works with flags 0, 1 or 3 but throws ClassCastException with
     * flags such as 2 or 6.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // rv is the single UnitResult.INSTANCE returned from every branch, including the skipped
        // ones.
        UnitResult rv = UnitResult.INSTANCE;
        // Each case is its own block so that each can declare a local named composer; every case
        // returns, so none falls through into the next.
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    // Skip test shared by every branch. With flags 6, 6 & 3 is 2, so if the
                    // composer is skipping it jumps to the end of the group and emits nothing.
                    // With flags 3 the test fails and the TvItem is emitted.
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Passes ComposableLambdasA.switchContent, whose holder wraps
                        // ScreenContentLambda2.FirstScreen, as the fifth argument of the row.
                        AbstractTvDecoder.TvItem("Casting", null, null, "", ComposableLambdasA.switchContent, composer, 27654);
                    }
                    return rv;
                }
            case 1:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Indices 2, 8, 9, 11, 13, 19, 22, 24 and 27 have the same body:
                        // IconCatalog.defaultIcon() with null and 0L as the third and fourth
                        // arguments.
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 2:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 3:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Indices 3 and 14 share this body, which draws NavIcons.navIcon().
                        IconKt.Icon(NavIcons.navIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 4:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Builds the painter from the drawable id with the current composer
                        // instead of reading a cached vector; index 7 follows the same pattern
                        // with how_to_use_icon.
                        IconKt.Icon(NetworkUtils.painterResource(composer, R.drawable.menu), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 5:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // The only icon branch here with a non-null third argument, a modifier
                        // made from ModifierCompanion.INSTANCE and 19; its trailing flag values
                        // are 432 and 8 instead of the usual 48 and 12.
                        IconKt.Icon(com.bumptech.glide.d_2.D(), "", androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, 19), 0L, composer, 432, 8);
                    }
                    return rv;
                }
            case 6:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Emits no Icon; it passes the raw resource crown_anim1, 0, 1, the
                        // composer and null to d_2.f.
                        com.bumptech.glide.d_2.f(R.raw.crown_anim1, 0, 1, composer, null);
                    }
                    return rv;
                }
            case 7:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(NetworkUtils.painterResource(composer, R.drawable.how_to_use_icon), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 8:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 9:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 10:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Indices 10, 16, 18 and 26 build a TvItem the same way and differ only in
                        // the string resource passed through d_2.U and in the lambda constant
                        // given as content. Index 0 instead passes a literal title and a different
                        // flag value.
                        AbstractTvDecoder.TvItem(com.bumptech.glide.d_2.U(composer, R.string.select_tv), null, null, "", TvLambdas.selectTvLambda, composer, 27648);
                    }
                    return rv;
                }
            case 11:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 12:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // The only Text branch: every optional argument is left at a zero, false
                        // or null value.
                        TextKt.Text(com.bumptech.glide.d_2.U(composer, R.string.select_language), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return rv;
                }
            case 13:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 14:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(NavIcons.navIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 15:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Index 15 draws ButtonColors.Divider, while the default branch for index
                        // 28 draws ButtonColors.DividerDefault.
                        ButtonColors.Divider(null, 0, 0L, composer, 48);
                    }
                    return rv;
                }
            case 16:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Uses the same connected string as index 26, but with
                        // PairingLambdas.headerLambda as content instead of
                        // KeypadLambdas.sheetLambda.
                        AbstractTvDecoder.TvItem(com.bumptech.glide.d_2.U(composer, R.string.connected), null, null, "", PairingLambdas.headerLambda, composer, 27648);
                    }
                    return rv;
                }
            case 17:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Lazy cache: the vector is built the first time this branch runs while
                        // the static field is still null, then stored in
                        // IconCatalog.arrowBackIconCache so that later compositions reuse the same
                        // ImageVector. Indices 20, 21 and 23 follow the same pattern with their
                        // own fields.
                        ImageVector arrowBack = IconCatalog.arrowBackIconCache;
                        if (arrowBack == null) {
                            // All path coordinates below stay within 0 to 24, matching the 24.0F
                            // sizes given to the builder.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ArrowBackIosNew", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int blendMode = VectorDefaults.blendMode;
                            SolidColor brush = new SolidColor(ColorPalette.Black);
                            // Steps from (17.77, 3.77) reach (16, 2), then (6, 12), then (16, 22),
                            // then (17.77, 20.23), then (9.54, 12), and Close returns to the
                            // start, which gives a left-pointing chevron outline.
                            ArrayList nodes = new ArrayList(32);
                            nodes.add(new MoveTo(17.77F, 3.77F));
                            nodes.add(new RelativeLineTo(-1.77F, -1.77F));
                            nodes.add(new RelativeLineTo(-10.0F, 10.0F));
                            nodes.add(new RelativeLineTo(10.0F, 10.0F));
                            nodes.add(new RelativeLineTo(1.77F, -1.77F));
                            nodes.add(new RelativeLineTo(-8.23F, -8.23F));
                            nodes.add(ClosePath.Close);
                            // Adds the nodes as one path filled with the black SolidColor brush;
                            // the remaining arguments are the same fixed values used by all four
                            // cached icons.
                            ImageVectorBuilder.addPath(builder, nodes, brush, null, 1.0F, 0, 2, 1.0F);
                            // build() runs only after the path is added, and the result is stored
                            // before use, so the next call takes the cached branch.
                            arrowBack = builder.build();
                            IconCatalog.arrowBackIconCache = arrowBack;
                        }
                        IconKt.Icon(arrowBack, "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 18:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        AbstractTvDecoder.TvItem(com.bumptech.glide.d_2.U(composer, R.string.tv_remote), null, null, "", ChannelLambdas.tileLambda, composer, 27648);
                    }
                    return rv;
                }
            case 19:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 20:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // The static field com.bumptech.glide.c_2.a_3 serves as the cache here:
                        // when it is non-null the whole build is skipped, and otherwise the built
                        // vector is written back to it.
                        ImageVector deleteIcon = com.bumptech.glide.c_2.a_3;
                        if (deleteIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int blendMode = VectorDefaults.blendMode;
                            SolidColor brush = new SolidColor(ColorPalette.Black);
                            // The first subpath traces the body: from (6, 19) it curves to (8,
                            // 21), runs right to (16, 21), curves to (18, 19), goes up to (18, 7),
                            // across to (6, 7) and down 12 back to (6, 19).
                            PathBuilder pathBuilder = new PathBuilder(4);
                            pathBuilder.moveTo(6.0F, 19.0F);
                            pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            pathBuilder.horizontalLineToRelative(8.0F);
                            pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            pathBuilder.verticalLineTo(7.0F);
                            pathBuilder.horizontalLineTo(6.0F);
                            pathBuilder.verticalLineToRelative(12.0F);
                            pathBuilder.close();
                            // The second subpath traces the lid: from (19, 4) left to (15.5, 4),
                            // up to (14.5, 3), left to (9.5, 3), down to (8.5, 4), on to (5, 4),
                            // down to (5, 6), right to (19, 6) and back up to (19, 4).
                            pathBuilder.moveTo(19.0F, 4.0F);
                            pathBuilder.horizontalLineToRelative(-3.5F);
                            pathBuilder.lineToRelative(-1.0F, -1.0F);
                            pathBuilder.horizontalLineToRelative(-5.0F);
                            pathBuilder.lineToRelative(-1.0F, 1.0F);
                            pathBuilder.horizontalLineTo(5.0F);
                            pathBuilder.verticalLineToRelative(2.0F);
                            pathBuilder.horizontalLineToRelative(14.0F);
                            pathBuilder.verticalLineTo(4.0F);
                            pathBuilder.close();
                            // pathBuilder.nodes holds both subpaths, so the lid and the body are
                            // filled as one path.
                            ImageVectorBuilder.addPath(builder, pathBuilder.nodes, brush, null, 1.0F, 0, 2, 1.0F);
                            deleteIcon = builder.build();
                            com.bumptech.glide.c_2.a_3 = deleteIcon;
                        }
                        IconKt.Icon(deleteIcon, "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 21:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        ImageVector editIcon = NetworkUtils.editIconCache;
                        if (editIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int blendMode = VectorDefaults.blendMode;
                            SolidColor brush = new SolidColor(ColorPalette.Black);
                            PathBuilder pathBuilder = new PathBuilder(4);
                            // The first subpath runs from (3, 17.25) down to (3, 21), right to
                            // (6.75, 21), diagonally to (17.81, 9.94), back 3.75 on each axis to
                            // (14.06, 6.19), and closes at the start.
                            pathBuilder.moveTo(3.0F, 17.25F);
                            pathBuilder.verticalLineTo(21.0F);
                            pathBuilder.horizontalLineToRelative(3.75F);
                            pathBuilder.lineTo(17.81F, 9.94F);
                            pathBuilder.lineToRelative(-3.75F, -3.75F);
                            pathBuilder.lineTo(3.0F, 17.25F);
                            pathBuilder.close();
                            // The second subpath starts at (20.71, 7.04), curves to (20.71, 5.63),
                            // moves to (18.37, 3.29), curves to (16.96, 3.29), then moves to
                            // (15.13, 5.12) and (18.88, 8.87) and returns to (20.71, 7.04).
                            pathBuilder.moveTo(20.71F, 7.04F);
                            pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                            pathBuilder.lineToRelative(-2.34F, -2.34F);
                            pathBuilder.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                            pathBuilder.lineToRelative(-1.83F, 1.83F);
                            pathBuilder.lineToRelative(3.75F, 3.75F);
                            pathBuilder.lineToRelative(1.83F, -1.83F);
                            pathBuilder.close();
                            ImageVectorBuilder.addPath(builder, pathBuilder.nodes, brush, null, 1.0F, 0, 2, 1.0F);
                            editIcon = builder.build();
                            // Once stored in NetworkUtils.editIconCache, later calls find the
                            // field non-null and skip the build.
                            NetworkUtils.editIconCache = editIcon;
                        }
                        IconKt.Icon(editIcon, "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 22:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 23:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        ImageVector helpIcon = ResultKt.helpIconCache;
                        if (helpIcon == null) {
                            // Unlike the other three cached vectors, this builder gets true as its
                            // eighth argument.
                            ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.Help", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                            int blendMode = VectorDefaults.blendMode;
                            SolidColor brush = new SolidColor(ColorPalette.Black);
                            PathBuilder pathBuilder = new PathBuilder(4);
                            // The outer outline starts at (12, 2) and curves to (2, 12); the
                            // relative quad steps then end at (12, 22) and (22, 12), and quadTo
                            // returns to (12, 2).
                            pathBuilder.moveTo(12.0F, 2.0F);
                            pathBuilder.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                            pathBuilder.quadToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                            pathBuilder.quadToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                            pathBuilder.quadTo(17.52F, 2.0F, 12.0F, 2.0F);
                            pathBuilder.close();
                            // The second subpath is a 2 by 2 square from (11, 17) to (13, 19).
                            pathBuilder.moveTo(13.0F, 19.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.verticalLineToRelative(-2.0F);
                            pathBuilder.horizontalLineToRelative(2.0F);
                            pathBuilder.verticalLineToRelative(2.0F);
                            pathBuilder.close();
                            // The third subpath starts at (15.07, 11.25), passes (13, 15) and (11,
                            // 15), and works back up through curves to close, forming the hook
                            // shape above the square.
                            pathBuilder.moveTo(15.07F, 11.25F);
                            pathBuilder.lineToRelative(-0.9F, 0.92F);
                            pathBuilder.curveTo(13.45F, 12.9F, 13.0F, 13.5F, 13.0F, 15.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.verticalLineToRelative(-0.5F);
                            pathBuilder.curveToRelative(0.0F, -1.1F, 0.45F, -2.1F, 1.17F, -2.83F);
                            pathBuilder.lineToRelative(1.24F, -1.26F);
                            pathBuilder.curveToRelative(0.37F, -0.36F, 0.59F, -0.86F, 0.59F, -1.41F);
                            pathBuilder.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            pathBuilder.quadToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                            pathBuilder.lineTo(8.0F, 9.0F);
                            pathBuilder.curveToRelative(0.0F, -2.21F, 1.79F, -4.0F, 4.0F, -4.0F);
                            pathBuilder.quadToRelative(4.0F, 1.79F, 4.0F, 4.0F);
                            pathBuilder.curveToRelative(0.0F, 0.88F, -0.36F, 1.68F, -0.93F, 2.25F);
                            pathBuilder.close();
                            ImageVectorBuilder.addPath(builder, pathBuilder.nodes, brush, null, 1.0F, 0, 2, 1.0F);
                            helpIcon = builder.build();
                            // Cached in ResultKt.helpIconCache; as with the other cached icons, it
                            // is built only while that field is null.
                            ResultKt.helpIconCache = helpIcon;
                        }
                        IconKt.Icon(helpIcon, "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 24:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 25:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Only index 25 draws IconCatalog.listIcon().
                        IconKt.Icon(IconCatalog.listIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            case 26:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // Uses the connected string with KeypadLambdas.sheetLambda as content.
                        AbstractTvDecoder.TvItem(com.bumptech.glide.d_2.U(composer, R.string.connected), null, null, "", KeypadLambdas.sheetLambda, composer, 27648);
                    }
                    return rv;
                }
            case 27:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        IconKt.Icon(IconCatalog.defaultIcon(), "", null, 0L, composer, 48, 12);
                    }
                    return rv;
                }
            default:
                {
                    Composer composer = (Composer) first;
                    if ((((Number) second).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                    } else {
                        // ButtonColors.DividerDefault takes one more trailing argument, 5, than
                        // the Divider call at index 15.
                        ButtonColors.DividerDefault(null, 0, 0L, composer, 48, 5);
                    }
                    return rv;
                }
        }
    }
}
