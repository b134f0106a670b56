/*
 * Robolectric tests that launch MainActivity from the package's launcher intent with chosen
 * location permissions, idle the main looper, then check the drawer, toolbar, navigation, map
 * contents, permission flow, basemap toggle and point pages. Calls follow one order: start, then
 * map, then awaitMarkers before reading markers, because the map is handed over through posted
 * work and markers appear from other threads. The GoogleMap read here is the one the map
 * destination's MapView made, so its public markers and polylines lists show what MainActivity
 * added.
 */
package gr.belvorio.soyriza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Order matters: assertAsked compares arrays in order, and the grant-result arrays below line
     * up with it by index.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Grants come before the activity is built, so it sees them from creation; with no arguments
     * nothing is granted. The launcher check ties the test to the manifest's main activity.
     */
    private MainActivity start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("gr.belvorio.soyriza");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper, such as the MapView's posted map callback.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment the nav host shows now: its child manager's primary navigation fragment.
     */
    private static Fragment screen(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // the map that the map destination's MapView handed to MainActivity
    private static GoogleMap map(MainActivity activity) {
        // One-slot array so the lambda can store the map; it is filled only once idle runs the
        // posted callback. The cast fails unless the map destination is on screen.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen(activity).getView()).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    // clustering renders on other threads: idle until the markers are there
    private static void awaitMarkers(GoogleMap map) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, stopping once three markers exist; on
        // timeout it returns quietly and the caller's count assertion reports it.
        for (int i = 0; i < 200 && map.markers.size() < 3; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * First marker with that title, or null, which makes callers fail on the next call.
     */
    private static Marker marker(GoogleMap map, String title) {
        for (Marker m : map.markers) {
            if (m.getTitle().equals(title)) {
                return m;
            }
        }
        return null;
    }

    private static String lines(GoogleMap map) {
        List<String> lines = new ArrayList<>();
        for (Polyline p : map.polylines) {
            // Colour as ARGB hex and width cut to an int, in the order added: a white 18.0-wide
            // line gives "ffffffff/18".
            lines.add(Integer.toHexString(p.getColor()) + "/" + (int) p.getWidth());
        }
        return lines.toString();
    }

    private static void assertFilled(GoogleMap map) throws InterruptedException {
        awaitMarkers(map);
        assertEquals(3, map.markers.size());
        for (String name : new String[] {"Harbour", "Chapel", "Lookout"}) {
            // Each point's icon is a 70-pixel-wide bitmap.
            assertEquals(70, marker(map, name).icon.bitmap.getWidth());
        }
        assertEquals(new LatLng(37.6968, 24.0215), marker(map, "Chapel").getPosition());
        // every route white and wide, then the green and the blue one on top
        assertEquals("[ffffffff/18, ffffffff/18, ffffffff/18, ff00d000/8, ff0000d0/8]", lines(map));
        assertTrue(map.isMyLocationEnabled());
    }

    /**
     * Checks only the latest permission request: its code and both permissions in order.
     */
    private static void assertAsked(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);
    }

    private static void assertEmpty(GoogleMap map) throws InterruptedException {
        // The count never reaches three here, so the full wait runs and markers added late would
        // still be caught.
        awaitMarkers(map);
        assertEquals(0, map.markers.size());
        assertEquals(0, map.polylines.size());
        assertFalse(map.isMyLocationEnabled());
    }

    /**
     * The app opens on nav_map; the drawer holds four items, Map first and Slideshow last.
     */
    @Test
    public void startsOnTheMapWithTheDrawer() {
        MainActivity activity = start();
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(4, drawer.size());
        assertEquals("Map", drawer.getItem(0).getTitle().toString());
        assertEquals("Slideshow", drawer.getItem(3).getTitle().toString());
        // the Toolbar is the action bar: it holds the options menu and the destination's title
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(R.id.action_settings, toolbar.getMenu().getItem(0).getItemId());
        assertEquals("Map", toolbar.getTitle().toString());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.nav_map, nav.getCurrentDestination().getId());
    }

    @Test
    public void drawerShowsEachScreen() {
        MainActivity activity = start();
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Ends on Map, so the last screen checked is the MapView.
        int[] ids = {R.id.nav_home, R.id.nav_slideshow, R.id.nav_map};
        String[] titles = {"Home", "Slideshow", "Map"};
        for (int i = 0; i < ids.length; i++) {
            drawer.performIdentifierAction(ids[i], 0);
            idle();
            assertEquals(ids[i], nav.getCurrentDestination().getId());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
        }
        assertTrue(screen(activity).getView() instanceof MapView);

        // Home is top-level too: the toolbar's button opens the drawer
        drawer.performIdentifierAction(R.id.nav_home, 0);
        idle();
        assertEquals("Home", ((TextView) screen(activity).getView()).getText().toString());
        // Returns true because the drawer opens rather than a back step being taken.
        assertTrue(activity.onSupportNavigateUp());
        DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
        // Up to 50 rounds of 20 ms of looper time; computeScroll moves the slide on each round.
        for (int i = 0; i < 50 && !layout.isDrawerOpen(GravityCompat.START); i++) {
            // the drawer slides as it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void grantedMapShowsPointsRoutesAndCamera() throws Exception {
        // Camera target is the midpoint of (37.6923, 24.0142) and (37.6968, 24.0215): (37.6923 +
        // 37.6968) / 2 = 37.69455 and (24.0142 + 24.0215) / 2 = 24.01785.
        GoogleMap map = map(start(LOCATION));
        assertFilled(map);
        // the camera fits the green and blue routes, not the red one
        LatLng target = map.getCameraPosition().target;
        assertEquals(37.69455, target.latitude, 1e-9);
        assertEquals(24.01785, target.longitude, 1e-9);
        LatLngBounds seen = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(seen.contains(new LatLng(37.6923, 24.0142)) && seen.contains(new LatLng(37.6968, 24.0215)));
        // Rotate gestures and the compass must both be off.
        assertFalse(map.getUiSettings().rotateGesturesEnabled || map.getUiSettings().compassEnabled);
    }

    @Test
    public void withoutPermissionTheRequestGoesOutAndOnlyAFullGrantFillsTheMap() throws Exception {
        // with neither, and with fine alone, both are asked for
        assertAsked(start());
        // Fine alone is not enough: both permissions are asked for again.
        MainActivity activity = start(Manifest.permission.ACCESS_FINE_LOCATION);
        assertAsked(activity);
        GoogleMap map = map(activity);
        assertEmpty(map);

        // One denial, either way round, or an empty result, as after a cancelled dialog, leaves
        // the map empty.
        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION, new int[] {DENIED, GRANTED});
        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION, new int[] {GRANTED, DENIED});
        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION, new int[0]);
        assertEmpty(map);

        // The app holds both permissions before the full grant is reported, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION, new int[] {GRANTED, GRANTED});
        assertFilled(map);
    }

    @Test
    public void toggleSwitchesTheBasemap() {
        MainActivity activity = start();
        GoogleMap map = map(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Taken as the last child of the content view, so the toggle must be added after the
        // layout.
        ImageView toggle = (ImageView) content.getChildAt(content.getChildCount() - 1);
        // The icon previews the type the next click switches to: satellite preview while normal,
        // simple preview while satellite.
        assertEquals(R.drawable.map_preview_sat, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(R.drawable.map_preview_simple, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(R.drawable.map_preview_sat, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pointInfoWindowOpensItsPage() throws Exception {
        MainActivity activity = start(LOCATION);
        GoogleMap map = map(activity);
        awaitMarkers(map);
        // Fires the stored listener as a tap on Chapel's info window would.
        map.infoWindowClickListener.onInfoWindowClick(marker(map, "Chapel"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HTMLHost.class.getName(), intent.getComponent().getClassName());
        assertEquals("chapel.html", intent.getStringExtra("file"));

        HTMLHost host = Robolectric.buildActivity(HTMLHost.class, intent).setup().get();
        // setContentView put the WebView as the content view's only child.
        WebView page = (WebView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/chapel.html", shadowOf(page).getLastLoadedUrl());
        // The named asset exists and mentions the point.
        assertTrue(new String(host.getAssets().open("chapel.html").readAllBytes()).contains("Chapel"));
    }

    @Test
    public void oldSetUpColoursTheRoutesByOrder() throws Exception {
        MainActivity activity = start();
        GoogleMap map = map(activity);
        // Runs the old setup on the same map after the normal start, then checks three markers,
        // two blue routes and one red, all 10 wide.
        activity.onMapReadyOld(map);
        awaitMarkers(map);
        assertEquals(3, map.markers.size());
        assertEquals("[ff0000ff/10, ff0000ff/10, ffff0000/10]", lines(map));
        // the camera fits all three routes
        assertEquals(37.69565, map.getCameraPosition().target.latitude, 1e-9);
    }
}
