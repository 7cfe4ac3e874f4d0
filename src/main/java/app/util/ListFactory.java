package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists that several threads fill: each add is synchronized, and a reader iterates while it holds
 * the list's lock.
 */
public final class ListFactory {

    private ListFactory() {
    }

    public static <T> List<T> newList() {
        return Collections.synchronizedList(new ArrayList<>());
    }
}
