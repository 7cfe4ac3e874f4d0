package app.ui.restart;

/**
 * Whether this process has come through the launcher. It starts at -1: a screen that the system
 * restores in a new process finds -1 and restarts the app from its launcher; the launcher screen
 * sets 1 before its base setup.
 */
public class AppRestartState {

    private static final AppRestartState INSTANCE = new AppRestartState();

    private int state = -1;

    public static AppRestartState getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
