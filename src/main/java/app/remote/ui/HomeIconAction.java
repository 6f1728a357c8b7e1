/*
 * Handles a home icon tap by launching a coroutine job on the given scope. Kind 0 starts
 * AwaitStateSettleJob right away; other kinds start ToggleDrawerJob behind a 500 ms debounce.
 */
package app.remote.ui;

import android.util.Log;

import core.Unit;
import material.NavTarget;
import functions.ActionCallback;
import app.tvremote.AndroidUtils;
import coroutines.CoroutineHelpers;
import scopes.AppCoroutineScope;

public final class HomeIconAction implements ActionCallback {
    public final AppCoroutineScope scope;
    public final NavTarget navTarget;
    public final int kind;
    public HomeIconAction(AppCoroutineScope appCoroutineScope, NavTarget navTarget, int kind) {
        this.kind = kind;
        this.scope = appCoroutineScope;
        this.navTarget = navTarget;
    }
    @Override
    public Object invoke() {
        int kind = this.kind;
        AppCoroutineScope appCoroutineScope = this.scope;
        NavTarget navState = this.navTarget;
        switch (kind) {
            case 0:
                CoroutineHelpers.launch(appCoroutineScope, null, new AwaitStateSettleJob(navState, null), 3);
                return Unit.INSTANCE;
            default:
                Log.i("HomeIConCLick", "HomeScreen: ");
                // The debounce uses the static AndroidUtils.lastActionTime, which every instance
                // shares. With lastActionTime 1000, a tap at 1400 is dropped (1500 > 1400) and a
                // tap at 1500 goes through. The time is stamped only after a job is launched.
                if (AndroidUtils.lastActionTime + 500 <= System.currentTimeMillis()) {
                    Log.i("HomeIConCLick", "HomeScreen safely: ");
                    CoroutineHelpers.launch(appCoroutineScope, null, new ToggleDrawerJob(navState, null), 3);
                    AndroidUtils.lastActionTime = System.currentTimeMillis();
                }
                return Unit.INSTANCE;
        }
    }
}
