/*
 * Holds three shared composable lambda holders, each a fixed integer key paired with a content
 * lambda. HowToUseBody passes barLambda as trailing content. All three are built once at class
 * load.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * VolumeLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class VolumeLambdas {
    public static final ComposableLambdaHolder barLambda = new ComposableLambdaHolder(-346396173, ScreenContentLambda2.TenthScreen, false);
    public static final ComposableLambdaHolder gridLambda =new  ComposableLambdaHolder(-1566248172, ContentLambda.bodyContent, false);
    public static final ComposableLambdaHolder stepLambda =new  ComposableLambdaHolder(-974964125, ContentLambda.helpIconContent, false);
}
