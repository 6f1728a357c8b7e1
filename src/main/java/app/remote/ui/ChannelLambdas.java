/*
 * Holds six shared composable lambda holders, each pairing a fixed integer key with a content
 * lambda from ContentLambda or ScreenContentLambda2. As static finals they are built once when the
 * class loads, and every caller gets the same instance, so the wrapper identity stays stable
 * across recompositions.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * ChannelLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class ChannelLambdas {
    public static final ComposableLambdaHolder tileLambda  = new ComposableLambdaHolder(-1067881915, ScreenContentLambda2.EighthScreen,  false);
    public static final ComposableLambdaHolder labelLambda = new ComposableLambdaHolder(594083719, ContentLambda.tvRemoteContent,   false);
    public static final ComposableLambdaHolder sizeLambda  = new ComposableLambdaHolder(868712998, ContentLambda.infoContent, false);
    public static final ComposableLambdaHolder focusLambda = new ComposableLambdaHolder(295803134, ScreenContentLambda2.NinthScreen,   false);
    public static final ComposableLambdaHolder hintLambda  = new ComposableLambdaHolder(-1136886285, ContentLambda.deleteIconContent,  false);
    public static final ComposableLambdaHolder fieldLambda = new ComposableLambdaHolder(1024798378, ContentLambda.editIconContent,    false);
}
