package app.network2;

import java.util.concurrent.Executor;

// Runs every task directly on the calling thread.
public final class DirectExecutor implements Executor {
    /**
     * Shared instance; the class keeps no state.
     */
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable r) {
        if (r != null)
            r.run();
    }
}
