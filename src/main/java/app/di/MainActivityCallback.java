/*
 * Wraps a MainActivity and an action code as a Kotlin no-argument function, so one class can serve
 * as several callbacks wherever Function0 is expected.
 */
package app.di;

import com.quavaro.fjx.MainActivity;

import kotlin.jvm.functions.Function0;

// Calls one of three MainActivity callbacks, chosen by action.
public final class MainActivityCallback implements Function0 {
    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own cases; any other value, such as 2, 7 or -1, runs
        // startupTask.
        switch (this.action) {
            case 0:
                return this.activity.onCreateContent();
            case 1:
                return this.activity.surfaceContent();
            default:
                return this.activity.startupTask();
        }
    }
}
