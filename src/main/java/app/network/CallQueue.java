/*
 * Holds two mutable lists, one for waiting calls and one for running calls.
 */
package app.network;

import java.util.ArrayList;

public final class CallQueue {
    public final ArrayList queuedCalls = new ArrayList();
    public final ArrayList activeCalls = new ArrayList();
}
