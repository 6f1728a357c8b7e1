/*
 * Groups five ComposableLambdaHolder constants. The first wraps ScreenContentLambda2.SecondScreen,
 * and the other four wrap ContentLambda indices 4 to 7, so each of those runs its index's branch
 * of ContentLambda.invoke.
 */
package app.remote.ui;

import e0.ComposableLambdaHolder;

public abstract class ComposableLambdasC {

    public static final ComposableLambdaHolder contentOne = new ComposableLambdaHolder(1963133242, ScreenContentLambda2.SecondScreen, false);

    public static final ComposableLambdaHolder contentTwo = new ComposableLambdaHolder(-395239141, ContentLambda.menuContent, false);

    public static final ComposableLambdaHolder contentThree = new ComposableLambdaHolder(-2138845782, ContentLambda.powerContent, false);

    /**
     * Wraps index 6, the only ContentLambda branch that hands a raw resource to d_2.f instead of
     * drawing an Icon.
     */
    public static final ComposableLambdaHolder contentFour = new ComposableLambdaHolder(1750657455, ContentLambda.crownAnimContent, false);

    public static final ComposableLambdaHolder contentFive = new ComposableLambdaHolder(1904095059, ContentLambda.howToUseContent, false);
}
