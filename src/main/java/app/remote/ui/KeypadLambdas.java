/*
 * Holds four shared composable lambda holders, each pairing a fixed integer key with a screen or
 * content lambda. As static finals they are created once at class load and reused by every caller,
 * keeping their identity stable across recompositions.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * KeypadLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class KeypadLambdas {
    public static final ComposableLambdaHolder sheetLambda  = new ComposableLambdaHolder(324198356, ScreenContentLambda2.ThirteenthScreen, false);
    public static final ComposableLambdaHolder cardLambda   = new ComposableLambdaHolder(94507798,  ContentLambda.remoteStatusContent,  false);
    public static final ComposableLambdaHolder bannerLambda = new ComposableLambdaHolder(-1361082699,  ContentLambda.statusContent,        false);
    public static final ComposableLambdaHolder tabLambda    = new ComposableLambdaHolder(-490175817, ContentLambda.fallbackContent,      false);
}
