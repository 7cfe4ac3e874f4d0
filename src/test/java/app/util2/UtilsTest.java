package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * findNestedValue as the web pages' bridge reads their arguments: nested keys, whole numbers as
 * Integer, arrays as List.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void findNestedValueReadsNestedKeysWithTheirTypes() {
        String json = "{\"type\":\"preview\",\"data\":{\"index\":2,\"urlList\":[\"a\",\"b\"]}}";

        assertEquals("preview", Utils.findNestedValue(json, "type"));
        assertEquals(2, (int) (Integer) Utils.findNestedValue(json, "index"));
        assertEquals(Arrays.asList("a", "b"), Utils.findNestedValue(json, "urlList"));
        assertNull(Utils.findNestedValue(json, "hideDownBtn"));
        assertNull(Utils.findNestedValue("not json", "type"));
    }
}
