/*
 * Packages a dispatcher, message and integer kind as a Runnable, so the dispatch call happens on
 * whichever thread runs it.
 */
package app.dispatch;

import messages.Message2;

import handlers.Dispatcher;

public final class DispatchTask implements Runnable {

    public final Dispatcher handler;
    public final Message2 message;
    public final int kind;

    /**
     * Nothing is checked here; a null handler fails only when run is called.
     */
    public DispatchTask(Dispatcher handler, Message2 message, int kind) {
        this.handler = handler;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind is dispatched the same way.
        switch (kind) {
            case 0 -> handler.dispatch(message);
            default -> handler.dispatch(message);
        }
    }
}
