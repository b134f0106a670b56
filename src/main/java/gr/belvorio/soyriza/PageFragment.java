/*
 * Builds a bare TextView showing the label of the nav controller's current destination, so one
 * class serves every destination that uses it.
 */
package gr.belvorio.soyriza;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The Home, Gallery and Slideshow destinations: each shows its label.
 */
public class PageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Read during view creation, when navigation has already moved to this destination.
        text.setText(NavHostFragment.findNavController(this).getCurrentDestination().getLabel());
        return text;
    }
}
