package core.app.main.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The day bounds that the list filters send (startOfDay with days back, endOfDay) and the day text.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void dayBoundsCountDaysBackAcrossTheMonth() {
        long noon = new GregorianCalendar(2024, Calendar.MARCH, 1, 12, 30).getTimeInMillis();

        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 1).getTimeInMillis(), DateUtils.startOfDay(noon, null));
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 28).getTimeInMillis(), DateUtils.startOfDay(noon, 2));
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 2).getTimeInMillis() - 1, DateUtils.endOfDay(noon, null));
        assertEquals("2024-03-01", DateUtils.format(new Date(noon), ""));
    }
}
