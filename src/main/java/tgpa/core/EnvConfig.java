package tgpa.core;

/**
 * Selects the test cloud address; off in release builds.
 */
public final class EnvConfig {

    /**
     * A compile-time constant, so switching it needs a rebuild.
     */
    private static final boolean TEST_ENV = false;

    public static boolean isTestEnv() {
        return TEST_ENV;
    }
}
