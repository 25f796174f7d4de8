package com.bribetra.sdk.mediation;

/**
 * The work that initializes a network, run by execute().
 */
public final class InitializerTask {

    private final Runnable runnable;

    public InitializerTask(final Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Runs the work on the calling thread and returns when it ends. A null runnable fails only
     * here.
     */
    public void execute() {
        this.runnable.run();
    }

}
