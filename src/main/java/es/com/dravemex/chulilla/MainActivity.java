/*
 * Shows one of four sections in the container under the buttons and swaps in a new fragment on
 * each press. The details section appears on first start, and a button id that matches no branch
 * leaves the screen as it is.
 */
package es.com.dravemex.chulilla;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import es.com.dravemex.R;
import es.com.dravemex.chulilla.fragments.AboutUsFragment;
import es.com.dravemex.chulilla.fragments.DetailsFragment;
import es.com.dravemex.chulilla.fragments.RecordsFragment;
import es.com.dravemex.chulilla.fragments.WeatherReportsFragment;

/**
 * The start: a row of section buttons over the container that shows the chosen fragment.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment that was showing, so adding the
        // details fragment only on first creation keeps the user's section.
        if (savedInstanceState == null) {
            show(DetailsFragment.newInstance(1));
        }
    }

    /**
     * Called by the section buttons of activity_main.
     */
    public void onSection(View button) {
        int id = button.getId();
        if (id == R.id.button_details) {
            show(DetailsFragment.newInstance(1));
        } else if (id == R.id.button_records) {
            show(RecordsFragment.newInstance(2));
        } else if (id == R.id.button_reports) {
            show(WeatherReportsFragment.newInstance(3));
        } else if (id == R.id.button_about) {
            show(AboutUsFragment.newInstance(4));
        }
    }

    private void show(Fragment fragment) {
        // Replace drops whatever fragment the container held. Commit only schedules the change,
        // which takes effect when the main thread next runs its queue.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
