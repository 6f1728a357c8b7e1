/*
 * Holds two ComposableLambdaHolder constants that wrap ContentLambda indices 2 and 3, each with a
 * fixed integer key and false.
 */
package app.remote.ui;

import e0.ComposableLambdaHolder;

public abstract class ComposableLambdasB {

    public static final ComposableLambdaHolder stepOneContent = new ComposableLambdaHolder(-784913500, ContentLambda.pairingContent, false);

    public static final ComposableLambdaHolder stepTwoContent = new ComposableLambdaHolder(-1258753547, ContentLambda.dpadContent, false);
}
