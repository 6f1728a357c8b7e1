/*
 * Holds two ComposableLambdaHolder constants: one wraps ScreenContentLambda2.ThirdScreen, and the
 * other wraps ContentLambda index 8, which draws IconCatalog.defaultIcon().
 */
package app.remote.ui;

import e0.ComposableLambdaHolder;

public abstract class ComposableLambdasD {

    public static final ComposableLambdaHolder contentSix = new ComposableLambdaHolder(818742916, ScreenContentLambda2.ThirdScreen, false);

    public static final ComposableLambdaHolder contentSeven = new ComposableLambdaHolder(-406622683, ContentLambda.settingsContent, false);
}
