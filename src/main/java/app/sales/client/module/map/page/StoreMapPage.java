package app.sales.client.module.map.page;

import cn.pelrino.salesman.component.home.widget.LocationDetailView;

/**
 * The store map page's parts that the location detail panel names: the listener that a map page
 * gives the panel (setOnApplyListener) to hear of a claim application.
 */
public class StoreMapPage {

    /** What a map page hands the location detail panel for its claim applications. */
    public static class MapApplyCallback implements LocationDetailView.OnApplyListener {
    }
}
