/*
 * Runs against the Cast client by passing the zzdo value held by its zzak to the service's zzb,
 * then calling connect on that same service. The task is completed with a null result only after
 * both service calls return.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzam implements RemoteCall {
    private final zzak zzem;

    // Hands the caller's zzdo value to the service, connects it and completes the task.
    @Override
    public final void accept(Object anyClient, Object taskCompletionSource) {
        zzak caller = this.zzem;
        BaseGmsClient client = (com.google.android.gms.cast.internal.zzv) anyClient;
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        ((com.google.android.gms.cast.internal.zzad) client.getService()).zzb(caller.zzdo);
        ((com.google.android.gms.cast.internal.zzad) client.getService()).connect();
        // If either service call throws, this line is not reached and the task stays uncompleted.
        source.setResult(null);
    }

    public zzam(zzak caller) {
        this.zzem = caller;
    }
}
