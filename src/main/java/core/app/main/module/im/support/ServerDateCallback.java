package core.app.main.module.im.support;

import java.util.Date;

/**
 * Gets the server's current time, or null when it could not be had.
 */
public interface ServerDateCallback {
    void onServerDate(Date date);
}
