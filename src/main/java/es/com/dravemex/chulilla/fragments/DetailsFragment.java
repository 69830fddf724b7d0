/*
 * Shows the current weather readings. onCreateView inflates the layout, creates a WeatherData and
 * starts a task that runs getBasicQuery off the UI thread. When the task ends, createView copies
 * WeatherData's fields into the layout's TextViews on the UI thread. rootView and wData are shared
 * between onCreateView, the task and createView, so createView must only run after both are set
 * and the query has returned. The swipe-to-refresh gesture only turns itself off and clears its
 * spinner; it does not start another query.
 */
package es.com.dravemex.chulilla.fragments;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.com.dravemex.R;
import es.com.dravemex.chulilla.helpers.ConvertTime;
import es.com.dravemex.chulilla.models.WeatherData;

public class DetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_SECTION_NUMBER = "2";
    /**
     * Written by the query on a background thread and read by createView on the UI thread.
     * AsyncTask makes what doInBackground wrote visible in onPostExecute.
     */
    public WeatherData wData;
    /**
     * Kept as a field because createView runs later, from the task, and needs it to find the
     * views.
     */
    View rootView;
    SwipeRefreshLayout swipeLayout;

    public DetailsFragment() {
    }

    public static DetailsFragment newInstance(int sectionNumber) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragments_details_view, container, false);

        // A new WeatherData is made each time the view is created, so a re-created view fetches
        // its readings again rather than reusing old ones.
        wData = new WeatherData();
        // The query runs off the UI thread; the views are filled on it once the query ends.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // createView reads wData's fields only after this call returns, and shows whatever
                // the query left in them.
                wData.getBasicQuery();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the UI thread, the only thread that may change the TextViews.
                createView();
            }
        }.execute();

        // The layout must hold a SwipeRefreshLayout with the id swipe_container.
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        // The progress spinner cycles through these four colours while it shows.
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The spinner starts hidden; the views fill when the query above ends.
        swipeLayout.setRefreshing(false);

        return rootView;
    }

    /**
     * Copies each reading into its TextView as text, unchanged. Only the max and min times go
     * through ConvertTime.
     */
    public void createView() {
        ConvertTime time = new ConvertTime();


        // Render current temperature
        TextView temp = (TextView) rootView.findViewById(R.id.temp_actual);
        temp.setText(wData.currentTemp);

        // Render apparent temperature
        TextView temp_aparente = (TextView) rootView.findViewById(R.id.temp_aparente);
        temp_aparente.setText(wData.windChillTemp);

        // Render MIN Temperature
        TextView temp_min = (TextView) rootView.findViewById(R.id.temp_min);
        temp_min.setText(wData.minTemp);

        // Render MAX Temperature
        TextView temp_max = (TextView) rootView.findViewById(R.id.temp_max);
        temp_max.setText(wData.maxTemp);

        // Render HEAT Index Temperature
        TextView temp_heat_index = (TextView) rootView.findViewById(R.id.temp_heat_index);
        temp_heat_index.setText(wData.heatIndexTemp);

        // Render DEW Point Temperature
        TextView temp_dew_point = (TextView) rootView.findViewById(R.id.temp_dew_point);
        temp_dew_point.setText(wData.dewPointTemp);

        // Render bar barometer
        TextView bar = (TextView) rootView.findViewById(R.id.bar);
        bar.setText(wData.bar);

        // Render humidity
        TextView humidity = (TextView) rootView.findViewById(R.id.humidity);
        humidity.setText(wData.humidity);

        // Render sun radiation
        TextView sunRadiation = (TextView) rootView.findViewById(R.id.sun_radiation);
        sunRadiation.setText(wData.solarRadiation);

        // Render uv radiation
        TextView uvRadiation = (TextView) rootView.findViewById(R.id.uv_radiation);
        uvRadiation.setText(wData.uvRadiation);

        // Render wind current winds
        TextView windCurrent = (TextView) rootView.findViewById(R.id.wind_current_wind);
        windCurrent.setText(wData.windCurrent);

        // Render average wind 2 minutes
        TextView windAverage2Minutes = (TextView) rootView.findViewById(R.id.wind_average_2_minutes);
        windAverage2Minutes.setText(wData.windAverage2Minutes);

        // Render average wind 10 minutes
        TextView windAverage10Minutes = (TextView) rootView.findViewById(R.id.wind_average_10_minutes);
        windAverage10Minutes.setText(wData.windAverage10Minutes);

        // Render rainToday
        TextView rainToday = (TextView) rootView.findViewById(R.id.rain_per_day);
        rainToday.setText(wData.rainPerDay);

        // Render rainPerMonth
        TextView rainPerMonth = (TextView) rootView.findViewById(R.id.rain_per_month);
        rainPerMonth.setText(wData.rainPerMonth);

        // Render rainPerYear
        TextView rainPerYear = (TextView) rootView.findViewById(R.id.rain_per_year);
        rainPerYear.setText(wData.rainPerYear);

        // Render Time max temperature
        TextView maxTempTime = (TextView) rootView.findViewById(R.id.temp_max_date);
        // Both times pass true, so the max and min times render in the same form.
        maxTempTime.setText(time.simpleConvertDateTime(wData.maxTempTime, true));

        // Render Time min temperature
        TextView minTempTime = (TextView) rootView.findViewById(R.id.temp_min_date);
        minTempTime.setText(time.simpleConvertDateTime(wData.minTempTime, true));
    }

    @Override
    public void onRefresh() {
        // Disabling the layout blocks any further swipe, and setRefreshing(false) clears the
        // spinner the swipe just started. No new query runs, so the readings on screen stay as
        // they are.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
    }
}
