package es.com.dravemex.chulilla.fragments;

import android.app.Fragment;
import android.os.AsyncTask;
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
        // The query runs off the UI thread; the table is filled on it once the query ends.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                wData.get5DaysWeatherQuery();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // rootView is inflated by then; the fragment may have been replaced meanwhile.
                if (isAdded()) {
                    createView();
                }
            }
        }.execute();

        rootView = inflater.inflate(R.layout.fragment_weather_report, container, false);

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
