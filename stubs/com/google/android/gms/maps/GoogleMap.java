// Stand-in for the Google Maps SDK's GoogleMap, whose real class hands its work to the Google Play
// services app that draws the map. This one keeps what it is given, where a run can read it, and
// holds the listeners so that a run can fire them as a user's tap would.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    // The map fires none of these: nothing is dragged or drawn here.
    public interface OnMarkerClickListener {}
    public interface OnInfoWindowLongClickListener {}
    public interface OnMarkerDragListener {}
    public interface InfoWindowAdapter {}
    public interface OnPolygonClickListener {}
    public interface OnPolylineClickListener {}
    public interface OnGroundOverlayClickListener {}

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public OnCameraIdleListener cameraIdleListener;
    public OnInfoWindowClickListener infoWindowClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnInfoWindowLongClickListener infoWindowLongClickListener;
    public OnMarkerDragListener markerDragListener;
    public InfoWindowAdapter infoWindowAdapter;
    public OnPolygonClickListener polygonClickListener;
    public OnPolylineClickListener polylineClickListener;
    public OnGroundOverlayClickListener groundOverlayClickListener;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Applies the update to the camera, then tells the idle listener, as the map does when it stops. */
    public void moveCamera(CameraUpdate update) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        if (update.bounds != null) {
            // the largest zoom at which the bounds fit inside the view less its padding
            LatLngBounds b = update.bounds;
            target = b.getCenter();
            double w = (view.getWidth() - 2 * update.padding) * 360 / (256 * (b.northeast.longitude - b.southwest.longitude));
            double h = (view.getHeight() - 2 * update.padding) * 2 * Math.PI / (256 * (y(b.northeast.latitude) - y(b.southwest.latitude)));
            zoom = (float) (Math.log(Math.min(w, h)) / Math.log(2));
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        camera = new CameraPosition(target, zoom);
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The region the view shows: its size in pixels at the camera's zoom, 256 pixels to the world at zoom 0. */
    public Projection getProjection() {
        double world = 256 * Math.pow(2, camera.zoom);
        double lon = view.getWidth() / world * 180;
        double yc = y(camera.target.latitude);
        double dy = view.getHeight() / world * Math.PI;
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(lat(yc - dy), camera.target.longitude - lon),
                new LatLng(lat(yc + dy), camera.target.longitude + lon));
        return new Projection(new VisibleRegion(bounds));
    }

    // Mercator's y of a latitude, and back
    private static double y(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double lat(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
        groundOverlayClickListener = listener;
    }
}
