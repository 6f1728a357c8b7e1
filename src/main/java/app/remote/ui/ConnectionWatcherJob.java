/*
 * One-shot coroutine-style job driven by a status captured at construction. create copies every
 * captured field into a new instance bound to the given continuation. invoke runs create and then
 * invokeSuspend with the unit value, and returns unit without waiting on anything. invokeSuspend
 * acts once and never returns the suspended marker.
 */
package app.remote.ui;

import android.content.Context;
import app.ads.AdManager;
import app.devices.ConnectionStatus;
import app.navigation.NavActionRunnable;

/**
 * One-shot job that reacts to a single ConnectionStatus status captured at construction. Statuses
 * other than CONNECTED and PAIRING do nothing.
 */
public final class ConnectionWatcherJob extends R5.i_2 implements Y5.e_2 {
    public final Context $ctx;
    public final ConnectionStatus $status;
    public final W.X_2 $open;
    public final a2.D_2 $vm;
    public final W.X_2 $visible;

    /**
     * The continuation goes to the superclass, and every other argument is stored as is.
     */
    public ConnectionWatcherJob(ConnectionStatus status, Context ctx, W.X_2 open, a2.D_2 vm, W.X_2 visible, P5.c_2 continuation) {
        super(2, continuation);
        this.$status = status;
        this.$ctx = ctx;
        this.$open = open;
        this.$vm = vm;
        this.$visible = visible;
    }

    @Override
    public final P5.c_2 create(Object value, P5.c_2 continuation) {
        Context ctx = this.$ctx;
        W.X_2 open = this.$open;
        a2.D_2 vm = this.$vm;
        W.X_2 visible = this.$visible;
        return new ConnectionWatcherJob(this.$status, ctx, open, vm, visible, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a k6.x_2 for the cast to succeed, but create does not store
        // it; it only uses the continuation.
        ConnectionWatcherJob connectionWatcherJob = (ConnectionWatcherJob) create((k6.x_2) p1, (P5.c_2) p2);
        K5.B_2 unit = K5.B_2.a;
        connectionWatcherJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Q5.a_2 coroutine_suspended = Q5.a_2.COROUTINE_SUSPENDED;
        // a.a_2.F is called with the incoming result before any branch runs.
        a.a_2.F($result);
        // Connected: show an ad, then run the navigation action; pairing: make the pairing state visible.
        if (this.$status == ConnectionStatus.CONNECTED) {
            NavActionRunnable action = new NavActionRunnable(this.$vm, 19);
            // Navigation is not run here. NavActionRunnable variant 19 over $vm goes to AdManager
            // together with $open, which decides when it runs.
            AdManager.showInterstitialAd(this.$ctx, this.$open, action);
        } else if (this.$status == ConnectionStatus.PAIRING) {
            this.$visible.setValue(Boolean.TRUE);
        }
        return K5.B_2.a;
    }
}
