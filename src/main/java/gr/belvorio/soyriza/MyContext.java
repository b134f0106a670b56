/*
 * Static holder through which other classes reach the context, toolbar, main activity and fragment
 * manager. Creating an instance overwrites the shared context.
 */
package gr.belvorio.soyriza;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class MyContext {
    public static Context context;
    public static Toolbar toolbar;
    public static MainActivity main;
    public static FragmentManager fragmentManager;

    public MyContext(Context c) {
        this.context = c;
    }
}
