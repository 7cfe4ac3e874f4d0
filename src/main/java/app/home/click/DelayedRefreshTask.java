/*
 * Runnable that reloads the SignInFragment content with initContent and then asks LocationSdk for
 * a location, passing the page.
 */
package app.home.click;

import location.LocationSdk;

public class DelayedRefreshTask implements Runnable {
    private final SignInFragment page;

    public DelayedRefreshTask(SignInFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.initContent();
        LocationSdk.requestLocation(page);
    }
}
