/*
 * Holds three shared composable lambda holders, each pairing a fixed integer key with a content
 * lambda, created once at class load and reused by every caller.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * PairingLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class PairingLambdas {
    public static final ComposableLambdaHolder headerLambda   = new ComposableLambdaHolder(-348881569,  ScreenContentLambda2.SeventhScreen,  false);
    public static final ComposableLambdaHolder rowLambda = new ComposableLambdaHolder(1615517345, ContentLambda.connectedStatusContent,  false);
    public static final ComposableLambdaHolder iconLambda  = new ComposableLambdaHolder(107509568, ContentLambda.arrowBackIconContent, false);
}
