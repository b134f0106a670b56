// Stand-in for the Google Maps SDK, whose real classes hand their work to the Google Play services
// app that draws the map; none runs here. See GoogleMap.
package com.google.android.gms.maps.model;

/** Named by android-maps-utils' type checks when it takes a feature off the map; none is drawn here. */
public final class Polygon {
}
