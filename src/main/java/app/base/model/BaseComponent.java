package app.base.model;

import app.common.debug.log.Logger2;

/**
 * Base of the IM service's parts (upload queue, message cache): their log lines go to the app's
 * log under the part's class.
 */
public class BaseComponent {

    public void logMsg(String msg) {
        Logger2.log(getClass(), msg, false);
    }
}
