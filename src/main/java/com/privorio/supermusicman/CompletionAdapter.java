package com.privorio.supermusicman;

/**
 * Forwards {@link #onDone()} to a wrapped {@link Completion}.
 */
@ClassMarker
public final class CompletionAdapter implements Completion {

    private final Completion delegate;

    /**
     * The delegate is not checked, so a null one fails only when onDone runs.
     */
    public CompletionAdapter(final Completion delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDone() {
        delegate.onDone();
    }
}
