/*
 * Computes pool bounds once from processors: four processors give core 5, max 9.
 */
package app.session;

public final class ThreadPoolSizes {
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = processors + 1;
        MAX_POOL_SIZE = processors * 2 + 1;
    }
}
