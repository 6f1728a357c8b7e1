/*
 * Holds two ComposableLambdaHolder constants: one wraps ScreenContentLambda2.FourthScreen, and the
 * other wraps ContentLambda index 9, which draws IconCatalog.defaultIcon() like index 8.
 */
package app.remote.ui;

import e0.ComposableLambdaHolder;

public abstract class ComposableLambdasE {

    public static final ComposableLambdaHolder contentEight = new ComposableLambdaHolder(-1242565114, ScreenContentLambda2.FourthScreen, false);

    public static final ComposableLambdaHolder contentNine = new ComposableLambdaHolder(-1481602747, ContentLambda.inputContent, false);
}
