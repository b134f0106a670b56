/*
 * Makes a fresh MapView the fragment's whole view on each onCreateView, forwards the fragment's
 * lifecycle calls to it, and asks it for its map once view state is restored. The map goes to
 * MyContext.main as the ready callback, so that object must be set before the view state is
 * restored.
 */
package gr.belvorio.soyriza;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;

/**
 * The map destination: its MapView hands the map to MainActivity.onMapReady.
 */
public class MapFragment extends Fragment {

    /**
     * Replaced on each onCreateView, so it always refers to the current view.
     */
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getContext());
        // Must come before getMapAsync: the MapView builds its map here, and getMapAsync hands
        // that map on.
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    /**
     * Runs after each onCreateView, so every new MapView is asked for its map once.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // MainActivity.onCreate has set MyContext.main by now
        mapView.getMapAsync(MyContext.main);
    }

    // the MapView follows the fragment's lifecycle
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}
