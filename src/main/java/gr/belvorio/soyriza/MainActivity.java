/*
 * Hosts the app's drawer navigation and a Google map of points and routes. onCreate wires the
 * toolbar, drawer and NavController, and fills the static MyContext fields that initMap and
 * MyClusterItem read later. When the map arrives in onMapReady, getLocationPermission either
 * builds the map contents at once through initMap or asks for permission; in that case
 * onRequestPermissionsResult calls initMap only after every requested permission is granted.
 * initMap loads point data from resource arrays into a ClusterManager, wires info-window clicks to
 * open HTMLHost with a file name, and draws GeoJSON routes before fitting the camera to them. A
 * floating image button switches between normal and satellite base maps.
 */
package gr.belvorio.soyriza;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * The floating base map toggle, kept so that a later call of createBasemapToggleButton can
     * remove the previous button from its parent before adding a new one.
     */
    private ImageView imageView;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * arriving with any other code are ignored there.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Set only in onMapReady and onMapReadyOld. initMap and the toggle listener dereference it, so
     * they must run after the map has been delivered.
     */
    private GoogleMap mMap;
    MapView mMapView;
    /**
     * True only after both location permissions are known to be granted; it is reset to false at
     * the start of every permission result.
     */
    private Boolean mLocationPermissionsGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_map, R.id.nav_home, R.id.nav_gallery,
                R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // The constructor stores the application context in the static MyContext.context. The
        // remaining static fields are set here so that initMap and MyClusterItem.getIcon can reach
        // the context and this activity later.
        MyContext myContext = new MyContext(getApplicationContext());
        myContext.fragmentManager = this.getSupportFragmentManager();
        myContext.toolbar = toolbar;
        myContext.main = this;

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        super.onPostCreate(savedInstanceState, persistableBundle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
    /**
     * The navigation graph handles Up first, opening the drawer or popping a destination. The
     * default Up behaviour runs only when navigateUp returns false.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        // Both fine and coarse location must already be granted for the map to be filled right
        // away. If either is missing, both are requested together, so nothing is drawn until the
        // user answers.
        if (ContextCompat.checkSelfPermission(MyContext.context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(MyContext.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
                initMap();
                // Runs after initMap. Enabling the my-location layer needs the permissions checked
                // above, otherwise the maps library throws a SecurityException.
                mMap.setMyLocationEnabled(true);
            } else {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Starts from false, so a cancelled request (empty grantResults) or any denial leaves the
        // map without points or routes. For example, results {GRANTED, DENIED} return at index 1
        // without calling initMap.
        mLocationPermissionsGranted = false;
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionsGranted = false;
                            return;
                        }
                    }
                    mLocationPermissionsGranted = true;

                    // Map contents are built here on a successful grant, just as
                    // getLocationPermission builds them when the permissions were already held.
                    initMap();

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    }
                    mMap.setMyLocationEnabled(true);

                }
            }
        }
    }
    /**
     * Builds everything drawn on the map: clustered points from resource arrays, two info-window
     * click paths to HTMLHost, UI settings, and the GeoJSON routes, ending with a camera fit to
     * the routes. Needs mMap and MyContext.context to be set first.
     */
    private void initMap() {

        // ClusterManager groups markers if there are a lot, and also provides some event handling
        MarkerManager markerManager = new MarkerManager(mMap);
        ClusterManager<MyClusterItem> clusterManager = new ClusterManager<MyClusterItem>(MyContext.context, mMap, markerManager);
        // point stuff to the renderer
        clusterManager.setAnimation(true);
        clusterManager.setRenderer(new MyClusterItemIconRenderer(MyContext.context, mMap, clusterManager));

        // tell the map
        mMap.setOnCameraIdleListener(clusterManager);
        // A collection separate from the cluster manager's own markers; the info-window listener
        // set on it below fires only for markers that belong to this collection.
        MarkerManager.Collection markerCollection = markerManager.newCollection();

        // make the points
        Resources res = getResources();
        // The four arrays are parallel, so entry i of each describes one point. The loop count
        // comes from the longitude array, so the other three must be at least as long or indexing
        // throws.
        int[] lonx6_int_array = res.getIntArray(R.array.map_points_lon);
        int[] latx6_int_array = res.getIntArray(R.array.map_points_lat);
        String[] name_array = res.getStringArray(R.array.map_points_name);
        String[] file_array = res.getStringArray(R.array.map_points_file);

        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.path833);
        Bitmap b = bitmapdraw.getBitmap();
        // One 70×70 pixel icon, scaled without filtering, shared by every point marker.
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, 70, 70, false);

        int count = lonx6_int_array.length;
        // For example, a stored longitude of 24018098 becomes 24.018098 degrees. MapPoint takes
        // longitude first while MyClusterItem takes latitude first, so the argument order swaps
        // between the two constructors.
        for (int i=0;i<count; i++) {
            // coordinates are stored as integers scaled by 1e6
            MapPoint p = new MapPoint(
                    ((double) lonx6_int_array[i]) / 1000000,
                    ((double) latx6_int_array[i]) / 1000000,
                    name_array[i],
                    file_array[i]
            );

            MyClusterItem item = new MyClusterItem(
                    p.lat,
                    p.lon,
                    p.name,
                    "",
                    p.file
            );

            // this item is used by the cluster manager
            clusterManager.addItem(item);
        }
        // this gets you onto the html page
        clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<MyClusterItem>() {
            @Override
            public void onClusterItemInfoWindowClick(MyClusterItem item) {
                Intent intent = new Intent(MainActivity.this, HTMLHost.class);
                // The point's file name is passed to HTMLHost under the key "file"; the marker
                // listener below uses the same key.
                intent.putExtra("file", item.file);
                MainActivity.this.startActivity(intent);
            }
        });

        // Walks the markers the cluster manager currently holds. The i-th marker visited gets the
        // shared icon and file_array[i] as its tag, which the listener below reads back.
        int i = 0;
        for (Marker m : clusterManager.getMarkerCollection().getMarkers()) {
            // this item is a marker on the map
            m.setIcon(BitmapDescriptorFactory.fromBitmap(smallMarker));
             m.setTag(file_array[i]);
            i++;
        }
        // while this path gets you onto the html page too
        markerCollection.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Reads back the tag set in the loop above; a marker without a tag yields a null
                // file.
                String file = (String)marker.getTag();
                Intent intent = new Intent(MainActivity.this, HTMLHost.class);
                intent.putExtra("file", file);
                MainActivity.this.startActivity(intent);
            }
        });

        // Leaves panning, zoom and the my-location button, and turns off rotation, tilt, the
        // compass, the map toolbar and the indoor level picker.
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);

        // Fixed starting view at zoom 17. It is replaced by the route bounds below unless loading
        // the GeoJSON throws first.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(37.6946,24.01809867)));
        mMap.moveCamera(CameraUpdateFactory.zoomTo(17f));

        try {
            // The same raw GeoJSON is parsed twice. This copy is put on the map, and each of its
            // features is restyled as an 18-pixel white line under the narrower coloured routes.
            GeoJsonLayer layer_bg = new GeoJsonLayer(mMap, R.raw.diadromes, MyContext.context, markerManager, null, null, null);
            // white background
            layer_bg.addLayerToMap();
            Iterable<GeoJsonFeature> features_bg = layer_bg.getFeatures();
            for (GeoJsonFeature f : features_bg) {
                GeoJsonLineStringStyle style = new GeoJsonLineStringStyle();
                style.setColor(Color.parseColor("#ffffff"));
                style.setWidth(18);
                f.setLineStringStyle(style);
            }

            // This second copy is never added to the map. Its green and blue features are restyled
            // and passed to layer_bg.addFeature, so they are drawn on the layer that is already
            // visible.
            GeoJsonLayer layer = new GeoJsonLayer(mMap, R.raw.diadromes, MyContext.context, markerManager, null, null, null);

            // bounds of all drawn routes, used to fit the camera
            LatLngBounds.Builder builder = LatLngBounds.builder();

            Iterable<GeoJsonFeature> features = layer.getFeatures();
            for (GeoJsonFeature f : features) {
                // Each feature needs a Layer property and a MultiLineString geometry. A missing
                // property makes getProperty return null, and any other geometry type fails the
                // cast. The green pass runs before the blue pass.
                if(f.getProperty("Layer").trim().contentEquals("green")) {
                    GeoJsonLineStringStyle style = new GeoJsonLineStringStyle();

                    Geometry geometry = f.getGeometry();
                    // Every coordinate of a coloured route widens the bounds, so the camera covers
                    // the green and blue routes but not features of other layers.
                    for (GeoJsonLineString geoJsonLineString : ((GeoJsonMultiLineString) geometry).getLineStrings()) {
                        List<LatLng> coordinates = geoJsonLineString.getCoordinates();
                        for (LatLng latLng : coordinates) {
                            builder.include(latLng);
                        }
                    }

                    style.setColor(Color.parseColor("#00d000"));
                    style.setWidth(8);
                    f.setLineStringStyle(style);
                    layer_bg.addFeature(f);
                }
            }

            for(GeoJsonFeature f : features){
                if(f.getProperty("Layer").trim().contentEquals("blue")) {
                    GeoJsonLineStringStyle style = new GeoJsonLineStringStyle();

                    Geometry geometry = f.getGeometry();
                    for (GeoJsonLineString geoJsonLineString : ((GeoJsonMultiLineString) geometry).getLineStrings()) {
                        List<LatLng> coordinates = geoJsonLineString.getCoordinates();
                        for (LatLng latLng : coordinates) {
                            builder.include(latLng);
                        }
                    }

                    style.setColor(Color.parseColor("#0000d0"));
                    style.setWidth(8);
                    f.setLineStringStyle(style);
                    layer_bg.addFeature(f);
                }
            }

            // Fits the camera to the collected bounds with no padding. If no green or blue feature
            // exists, builder.build() throws IllegalStateException.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));

        } catch (IOException e) {
            // Parse failures are only logged; the points and the fixed starting view remain.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map handle must be stored before getLocationPermission, because initMap and
        // setMyLocationEnabled use it.
        mMap = googleMap;
        getLocationPermission();
        // The toggle is added whether or not permission is granted, so switching base maps works
        // even while the map has no points or routes.
        createBasemapToggleButton();
    }

    private void createBasemapToggleButton() { // Creates a button that toggles the base map type
        try {
            ViewGroup vp = (ViewGroup) imageView.getParent();
            vp.removeView(imageView);
        }
        catch (Exception e) {
            // Removes a previously created button; on the first call imageView is null
            // and the exception is ignored.
            e.printStackTrace();
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Position is computed in pixels from current view sizes. With a 1080-pixel-wide toolbar
        // and a navigation view bottom of 1920, the 180-pixel square sits at left 870 and top
        // 1710, 30 pixels in from the right and bottom. Before layout both sizes are zero, and the
        // margins come out negative.
        int h = navigationView.getBottom();

        imageView = new ImageView(MyContext.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                180,
                180);

        params.leftMargin = toolbar.getWidth() - 180 - 30;
        params.topMargin = h - 180 - 30;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.map_preview_sat);

        // Added as an extra content view on top of the activity layout, which is why any earlier
        // button is removed first.
        addContentView(imageView, params);

        // we listen for clicks here
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The image shows the type a click will switch to: the satellite preview while the
                // map is normal, and the simple preview while it is satellite. It starts as
                // map_preview_sat, matching the default normal type.
                if (mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    imageView.setImageResource(R.drawable.map_preview_sat);
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    imageView.setImageResource(R.drawable.map_preview_simple);
                }
            }
        });
    }

    /**
     * Does the work of onMapReady and initMap in one pass, but draws a single GeoJSON layer
     * coloured by feature order, with no white background and no my-location button setting.
     */
    public void onMapReadyOld(GoogleMap googleMap) {
            mMap = googleMap;
            getLocationPermission();

            // ClusterManager groups markers if there are a lot, and also provides some event handling
            MarkerManager markerManager = new MarkerManager(mMap);
            ClusterManager<MyClusterItem> clusterManager = new ClusterManager<MyClusterItem>(MyContext.context, mMap, markerManager);
            // point stuff to the renderer
            clusterManager.setAnimation(true);
            clusterManager.setRenderer(new MyClusterItemIconRenderer(MyContext.context, mMap, clusterManager));

            // tell the map
            mMap.setOnCameraIdleListener(clusterManager);
            MarkerManager.Collection markerCollection = markerManager.newCollection();

            // make the points
            Resources res = getResources();
            int[] lonx6_int_array = res.getIntArray(R.array.map_points_lon);
            int[] latx6_int_array = res.getIntArray(R.array.map_points_lat);
            String[] name_array = res.getStringArray(R.array.map_points_name);
            String[] file_array = res.getStringArray(R.array.map_points_file);

            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.path833);
            Bitmap b = bitmapdraw.getBitmap();
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 70, 70, false);

            int count = lonx6_int_array.length;
            for (int i=0;i<count; i++) {
                // coordinates are stored as integers scaled by 1e6
                MapPoint p = new MapPoint(
                        ((double) lonx6_int_array[i]) / 1000000,
                        ((double) latx6_int_array[i]) / 1000000,
                        name_array[i],
                        file_array[i]
                        );

                    MyClusterItem item = new MyClusterItem(
                        p.lat,
                        p.lon,
                        p.name,
                        "",
                        p.file
                    );

                // this item is used by the cluster manager
                clusterManager.addItem(item);
            }
            // this gets you onto the html page
            clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<MyClusterItem>() {
                @Override
                public void onClusterItemInfoWindowClick(MyClusterItem item) {
                    Intent intent = new Intent(MainActivity.this, HTMLHost.class);
                    intent.putExtra("file", item.file);
                    MainActivity.this.startActivity(intent);
                }
            });

            int i = 0;
            for (Marker m : clusterManager.getMarkerCollection().getMarkers()) {
                // this item is a marker on the map
                m.setIcon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                 m.setTag(file_array[i]);
                i++;
            }
            // while this path gets you onto the html page too
            markerCollection.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    String file = (String)marker.getTag();
                    Intent intent = new Intent(MainActivity.this, HTMLHost.class);
                    intent.putExtra("file", file);
                    MainActivity.this.startActivity(intent);
                }
            });

            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setIndoorLevelPickerEnabled(false);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(37.6946,24.01809867)));
            mMap.moveCamera(CameraUpdateFactory.zoomTo(17f));

            try {
            GeoJsonLayer layer = new GeoJsonLayer(mMap, R.raw.diadromes, MyContext.context, markerManager, null, null, null);
            layer.addLayerToMap();
                // bounds of all drawn routes, used to fit the camera
                LatLngBounds.Builder builder = LatLngBounds.builder();
            Iterable<GeoJsonFeature> features = layer.getFeatures();
            // Features are coloured by their order of iteration: the first two blue and the third
            // red. Later features get a style with no colour set.
            Integer counter=0;
            for (GeoJsonFeature f : features) {
                GeoJsonLineStringStyle style = new GeoJsonLineStringStyle();

                Geometry geometry = f.getGeometry();
                for (GeoJsonLineString geoJsonLineString : ((GeoJsonMultiLineString) geometry).getLineStrings()) {
                    List<LatLng> coordinates = geoJsonLineString.getCoordinates();
                        for (LatLng latLng : coordinates) {
                            builder.include(latLng);
                        }
                }

                // colour by feature order
                if (counter==0) {
                    style.setColor(Color.parseColor("#0000ff"));
                }
                if (counter==1) {
                    style.setColor(Color.parseColor("#0000ff"));
                }
                if (counter==2) {
                    style.setColor(Color.parseColor("#ff0000"));
                }
                f.setLineStringStyle(style);
                counter++;
            }
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
