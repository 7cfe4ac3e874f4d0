/*
 * Wraps one refresh of the workbench fragment as a Runnable, so it can be queued, for example with
 * HomeTaskExecutor.execute.
 */
package app.main.lib.biz.home.fragment;

import app.home.click.WorkbenchFragment;

/** Loads the workbench tab's work table again. */
public final class WorkbenchRefreshTask implements Runnable {
    public final WorkbenchFragment fragment;

    public WorkbenchRefreshTask(WorkbenchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
