package es.com.dravemex.chulilla.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import es.com.dravemex.R;
import es.com.dravemex.chulilla.models.WeatherDataReports;

/**
 * Fetches a five-day report on creation and shows it as a table, one row per day.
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

        rootView = inflater.inflate(R.layout.fragment_weather_report, container, false);

        // Must run after rootView is inflated, since it fills the report's table.
        createView();

        return rootView;
    }

    /**
     * Adds one row per day of wData to the report's table.
     */
    public void createView() {
        TableLayout table = (TableLayout) rootView.findViewById(R.id.report_table);
        for (String[] day : wData.days) {
            TableRow row = new TableRow(getActivity());
            for (String value : day) {
                TextView text = new TextView(getActivity());
                text.setText(value);
                text.setPadding(0, 10, 0, 10);
                row.addView(text);
            }
            table.addView(row);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
