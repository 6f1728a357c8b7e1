/*
 * Holds three shared ComposableLambdaHolder constants, each pairing a fixed integer key with one
 * content lambda instance and false; ContentLambda index 0 draws switchContent.
 */
package app.remote.ui;

import e0.ComposableLambdaHolder;

public abstract class ComposableLambdasA {

    public static final ComposableLambdaHolder switchContent = new ComposableLambdaHolder(-361678775, ScreenContentLambda2.FirstScreen, false);

    public static final ComposableLambdaHolder defaultContent = new ComposableLambdaHolder(-38987381, ContentLambda.castingContent, false);

    public static final ComposableLambdaHolder fallbackContent = new ComposableLambdaHolder(289207850, ContentLambda.pageContent, false);
}
