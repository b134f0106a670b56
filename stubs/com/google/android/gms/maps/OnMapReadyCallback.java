// Stand-in for the Google Maps SDK, whose real classes hand their work to the Google Play services
// app that draws the map; none runs here. See GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
