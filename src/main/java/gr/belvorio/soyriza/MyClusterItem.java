/*
 * Adapts one point to the clustering library's ClusterItem. Position, title and snippet are fixed
 * at construction and returned by the getters, while the public file name is read by the
 * info-window listener in MainActivity.
 */
package gr.belvorio.soyriza;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyClusterItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    public final String file;

    public MyClusterItem(double lat, double lng, String t, String s, String f) {
        position = new LatLng(lat, lng);
        title = t;
        // mostly just a string
        file = f;
        snippet = s;
    }

    /**
     * Decodes and scales the marker drawable to 70×70 pixels on every call, reaching resources
     * through MyContext.main, which must already be set.
     */
    public BitmapDescriptor getIcon(){
        BitmapDrawable bitmapdraw = (BitmapDrawable) MyContext.main.getResources().getDrawable(R.drawable.path833);
        Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapdraw.getBitmap(), 70, 70, false);
        return BitmapDescriptorFactory.fromBitmap(smallMarker);
    }
    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

}
