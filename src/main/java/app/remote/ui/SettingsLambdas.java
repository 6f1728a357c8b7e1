/*
 * Holds four shared composable lambda holders, each pairing a fixed integer key with a content
 * lambda, including ItemBackgroundLambda's single instance. As static finals they are built once
 * at class load and reused by every caller.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * SettingsLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class SettingsLambdas {
    public static final ComposableLambdaHolder itemLambda = new ComposableLambdaHolder(-1787181583, ContentLambda.channelContent, false);
    public static final ComposableLambdaHolder titleLambda = new ComposableLambdaHolder(1276922432, ContentLambda.connectedContent, false);
    public static final ComposableLambdaHolder subtitleLambda = new ComposableLambdaHolder(1903383955, ItemBackgroundLambda.instance, false);
    public static final ComposableLambdaHolder footerLambda = new ComposableLambdaHolder(-2069598054, ContentLambda.navContent, false);
}
