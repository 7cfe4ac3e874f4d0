package app.net.env;

import framework.env.BuildEnv;

/**
 * Which server environment the app talks to: production in release builds, the test
 * environments otherwise.
 */
public class NetEnvironment {

    public static boolean isProduction() {
        return BuildEnv.isRelease();
    }
}
