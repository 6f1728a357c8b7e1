package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * PowerLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class PowerLambdas {
    /**
     * Single shared holder, built once when the class loads.
     */
    public static final ComposableLambdaHolder powerLambda = new ComposableLambdaHolder(488764228, ScreenContentLambda2.FourteenthScreen, false);
}
