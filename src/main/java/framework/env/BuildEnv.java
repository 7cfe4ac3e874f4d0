package framework.env;

/**
 * What kind of build this is. The Maven build makes debug builds.
 */
public final class BuildEnv {

    private static final boolean RELEASE = false;

    private BuildEnv() {
    }

    public static boolean isRelease() {
        return RELEASE;
    }
}
