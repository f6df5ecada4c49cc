/*
 * Tracks a multishot volley per thread: start sets the shot count, nextIndex hands out zero-based
 * indices and clears both counters after the last, and isActive reports whether any remain.
 */
package stacking.util;

public class BowMultishotTracker {
    private static final ThreadLocal<Integer> TOTAL = ThreadLocal.withInitial(() -> 0);
    private static final ThreadLocal<Integer> CURRENT_INDEX = ThreadLocal.withInitial(() -> 0);

    public static void start(int total) {
        TOTAL.set(total);
        CURRENT_INDEX.set(0);
    }

    public static boolean isActive() {
        return TOTAL.get() > 0 && CURRENT_INDEX.get() < TOTAL.get();
    }

    public static int getTotal() {
        return TOTAL.get();
    }

    /**
     * With start(3), calls return 0, 1 and 2; the third call resets the state, so isActive turns
     * false.
     */
    public static int nextIndex() {
        int idx = CURRENT_INDEX.get();
        CURRENT_INDEX.set(idx + 1);
        if (CURRENT_INDEX.get() >= TOTAL.get()) {
            // After shooting all arrows, immediately clear state
            TOTAL.set(0);
            CURRENT_INDEX.set(0);
        }
        return idx;
    }
}
