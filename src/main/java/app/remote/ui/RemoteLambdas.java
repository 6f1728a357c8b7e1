/*
 * Holds four shared composable lambda holders, each pairing a fixed integer key with a screen or
 * content lambda. HowToUseBody passes buttonLambda as trailing content. All four are built once at
 * class load and reused.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * RemoteLambdas — a pool of pre-allocated composable lambda wrappers.
 */

public abstract class RemoteLambdas {

        public static final ComposableLambdaHolder buttonLambda  = new ComposableLambdaHolder(110100546,  ScreenContentLambda2.EleventhScreen, false);
        public static final ComposableLambdaHolder chipLambda    = new ComposableLambdaHolder(1289868515,   ContentLambda.homeContent,    false);
        public static final ComposableLambdaHolder rowLambda     = new ComposableLambdaHolder(-514271054, ContentLambda.listContent, false);
        public static final ComposableLambdaHolder dialogLambda  = new ComposableLambdaHolder(-2097855851,   ScreenContentLambda2.TwelfthScreen,  false);
}
