/*
 * Renders single items as markers that carry each item's own getIcon image, leaving how clusters
 * are drawn to the default renderer.
 */
package gr.belvorio.soyriza;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each point with its own icon, keeping the default title and snippet.
 */
public class MyClusterItemIconRenderer extends DefaultClusterRenderer<MyClusterItem> {

    public MyClusterItemIconRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
        // super runs first so the options it sets stay, and the item's icon then replaces any icon
        // it chose.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(item.getIcon());
    }
}
