// Stand-in for the Google Maps SDK, whose real classes hand their work to the Google Play services
// app that draws the map; none runs here. See GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final VisibleRegion region;

    Projection(VisibleRegion region) {
        this.region = region;
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
