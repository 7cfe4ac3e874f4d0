package lib.frame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The live activities as the app's Application sees them through the lifecycle callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void backToFinishesTheActivitiesAboveAndADestroyedOneLeaves() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Activity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();

        assertSame(top.get(), ActivityStack.instance.getCurrent());
        top.destroy();
        assertSame(list, ActivityStack.instance.getCurrent());
        assertSame(home, ActivityStack.instance.findActivity(Activity.class));

        ActivityStack.instance.backTo(Activity.class);

        assertTrue(list.isFinishing());
        assertFalse(home.isFinishing());
    }
}
