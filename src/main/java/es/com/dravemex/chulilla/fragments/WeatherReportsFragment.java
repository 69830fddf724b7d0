package es.com.dravemex.chulilla.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.com.dravemex.R;
import es.com.dravemex.chulilla.models.WeatherDataReports;

/**
 * Fetches a five-day report on creation but draws nothing from it yet.
 */
public class WeatherReportsFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_SECTION_NUMBER = "4";
    public View rootView;
    public WeatherDataReports wData;
    SwipeRefreshLayout swipeLayout;

    public WeatherReportsFragment() {
    }

    /**
     * Stores the section number under "4", the same key AboutUsFragment uses.
     */
    public static WeatherReportsFragment newInstance(int sectionNumber) {
        WeatherReportsFragment fragment = new WeatherReportsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        wData = new WeatherDataReports();
        // The query runs on the UI thread before the view is inflated.
        wData.get5DaysWeatherQuery();

        // Runs before rootView is assigned, so any code added here that touches rootView will find
        // it null.
        createView();

        rootView = inflater.inflate(R.layout.fragment_weather_report, container, false);

        return rootView;
    }

    public void createView() {
    }

    @Override
    public void onClick(View v) {

    }
}
