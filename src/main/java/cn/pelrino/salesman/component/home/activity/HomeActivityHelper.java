package cn.pelrino.salesman.component.home.activity;

/**
 * Which home screen is up: init is called by each home screen as it is created (1: a home screen
 * has been created in this process; 0 before).
 */
public final class HomeActivityHelper {

    public static volatile int homeState;

    private HomeActivityHelper() {
    }

    public static void init(int state) {
        homeState = state;
    }
}
