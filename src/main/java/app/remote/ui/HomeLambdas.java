/*
 * Holds two shared composable lambda holders, each a fixed integer key paired with a content
 * lambda, built once at class load and reused.
 */
package app.remote.ui;

import composables.ComposableLambdaHolder;

/**
 * HomeLambdas — a pool of pre-allocated composable lambda wrappers.
 */
public abstract class HomeLambdas {
    public static final ComposableLambdaHolder castLambda = new ComposableLambdaHolder(1588301544, ContentLambda.selectLanguageContent, false);
    public static final ComposableLambdaHolder mediaLambda =  new ComposableLambdaHolder(1542258701, ScreenContentLambda2.SixthScreen,  false);
}
