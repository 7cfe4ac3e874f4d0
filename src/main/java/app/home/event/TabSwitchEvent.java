package app.home.event;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted when another stat tab is picked: its position and the list of its page, which the host
 * screen's pull frame then scrolls with.
 */
public class TabSwitchEvent {
    public final int position;
    public final RecyclerView recyclerView;

    public TabSwitchEvent(int position, RecyclerView recyclerView) {
        this.position = position;
        this.recyclerView = recyclerView;
    }
}
