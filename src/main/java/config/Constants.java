package config;

/**
 * Request codes that screens share.
 */
public class Constants {
    /** The employee chooser's request code (the filters open it with the same 112). */
    public static final int EMPLOYEE_CHOOSER = 112;
}
