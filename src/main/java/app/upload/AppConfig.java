package app.upload;

/**
 * The IM service's settings: the code of a successful server answer (as SalesmanBusinessHttpModule
 * reads it) and how long a sent message waits before it is checked for a retry.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String appCode = "40001";
    /** ms */
    public long resendDelay = 10_000;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getAppCode() {
        return appCode;
    }

    public long getResendDelay() {
        return resendDelay;
    }
}
