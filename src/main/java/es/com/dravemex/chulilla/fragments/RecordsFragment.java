/*
 * Shows weather records in three tables: monthly, yearly and all-time. Each table is filled the
 * first time its title is tapped. Each title's listener finds its table through the activity and,
 * if the table is still empty, runs a WeatherDataRecords query off the UI thread. It then passes
 * the results to createTable on the UI thread, with 1, 2 or 3 naming the table. The tables' child
 * counts are the only record of what has loaded, so emptying a table makes the next tap fetch it
 * again. Each record is a String[] of header, value and time.
 */
package es.com.dravemex.chulilla.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import es.com.dravemex.R;
import es.com.dravemex.chulilla.models.WeatherDataRecords;

import java.util.ArrayList;

public class RecordsFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_SECTION_NUMBER = "3";

    public RecordsFragment() {
    }

    public static RecordsFragment newInstance(int sectionNumber) {
        RecordsFragment fragment = new RecordsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_records_table, container, false);
        // These title TextViews act as buttons for the three tables.
        TextView button_yearly = (TextView) rootView.findViewById(R.id.title_yearly_records);
        TextView button_monthly = (TextView) rootView.findViewById(R.id.title_monthly_records);
        TextView button_all_times = (TextView) rootView.findViewById(R.id.title_all_records);

        // The monthly title fills tabelka, which is table number 1.
        button_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table is found through the activity's view tree rather than rootView, so it
                // must be attached when the tap arrives.
                TableLayout table1 = (TableLayout) getActivity().findViewById(R.id.tabelka);

                // An empty table means it was never filled, so taps after it is filled neither
                // fetch nor add duplicate rows.
                if (table1.getChildCount() == 0) {
                    // The query runs off the UI thread; the rows are added on it once it ends.
                    new AsyncTask<Void, Void, ArrayList<String[]>>() {
                        @Override
                        protected ArrayList<String[]> doInBackground(Void... params) {
                            // A new WeatherDataRecords is made for each fetch, so separate queries
                            // share no state.
                            WeatherDataRecords wData = new WeatherDataRecords();
                            return wData.getRecordsMonthQuery();
                        }

                        @Override
                        protected void onPostExecute(ArrayList<String[]> results) {
                            // A tap while the query ran fetched too, and the fragment may be gone.
                            if (isAdded() && table1.getChildCount() == 0) {
                                createTable(results, 1);
                            }
                        }
                    }.execute();
                }
            }
        });

        // The yearly title fills tabelka2, which is table number 2, with the same empty-table
        // checks before and after the query.
        button_yearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableLayout table2 = (TableLayout) getActivity().findViewById(R.id.tabelka2);

                if (table2.getChildCount() == 0) {
                    new AsyncTask<Void, Void, ArrayList<String[]>>() {
                        @Override
                        protected ArrayList<String[]> doInBackground(Void... params) {
                            WeatherDataRecords wData = new WeatherDataRecords();
                            return wData.getRecordsYearQuery();
                        }

                        @Override
                        protected void onPostExecute(ArrayList<String[]> results) {
                            if (isAdded() && table2.getChildCount() == 0) {
                                createTable(results, 2);
                            }
                        }
                    }.execute();
                }
            }
        });

        // The all-time title fills tabelka3, which is table number 3, following the same pattern
        // as the other two.
        button_all_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableLayout table3 = (TableLayout) getActivity().findViewById(R.id.tabelka3);

                if (table3.getChildCount() == 0) {
                    new AsyncTask<Void, Void, ArrayList<String[]>>() {
                        @Override
                        protected ArrayList<String[]> doInBackground(Void... params) {
                            WeatherDataRecords wData = new WeatherDataRecords();
                            return wData.getRecordsAllTime();
                        }

                        @Override
                        protected void onPostExecute(ArrayList<String[]> results) {
                            if (isAdded() && table3.getChildCount() == 0) {
                                createTable(results, 3);
                            }
                        }
                    }.execute();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds four rows per record: header, value, time and a thin border. For example, 3 records add
     * 12 children. An empty list adds nothing, so the table stays empty and the next tap fetches
     * it again. A tableNumber other than 1, 2 or 3 builds the rows but adds none of them.
     */
    public void createTable(ArrayList<String[]> results, int tableNumber) {
        for (int i = 0; i < results.size(); i++) {
            // Each record must have at least three elements, since indexes 0, 1 and 2 are read
            // below.
            String[] record = results.get(i);

            TableRow row = new TableRow(getActivity());
            TableRow rowContent = new TableRow(getActivity());
            TableRow rowTime = new TableRow(getActivity());
            TableRow rowBorder = new TableRow(getActivity());

            // Only rowTime uses these params, and their 1-pixel bottom margin spaces the time from
            // the border row.
            TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 1);

            TextView header = new TextView(getActivity());
            TextView content = new TextView(getActivity());
            TextView time = new TextView(getActivity());

            // setTextSize(float) is in scaled pixels, while setPadding is in raw pixels. That
            // makes the value at size 48 the largest text, with the header at 20 and the time at
            // 18.
            header.setText(record[0]);
            header.setTextColor(Color.WHITE);
            header.setTextSize(20);
            header.setPadding(0, 10, 0, 10);
            header.setGravity(Gravity.CENTER);

            content.setText(record[1]);
            content.setTextColor(Color.WHITE);
            content.setTextSize(48);
            content.setPadding(0, 0, 0, 8);
            content.setGravity(Gravity.CENTER);

            time.setText(record[2]);
            time.setTextColor(Color.WHITE);
            time.setTextSize(18);
            time.setPadding(0, 0, 0, 20);
            time.setGravity(Gravity.CENTER);

            row.addView(header);
            row.setGravity(Gravity.CENTER);
            rowContent.addView(content);
            rowContent.setGravity(Gravity.CENTER);
            rowTime.addView(time);
            rowTime.setGravity(Gravity.CENTER);

            // The other rows keep TableLayout's default row params.
            rowTime.setLayoutParams(lp);

            // An alpha of 40 out of 255 makes this a faint white line. The row has no children, so
            // its height comes only from the 2-pixel bottom padding.
            rowBorder.setBackgroundColor(Color.argb(40, 255, 255, 255));
            rowBorder.setPadding(0, 0, 0, 2);

            // Each table is looked up again for every record, using the same ids as the click
            // listeners, so the rows land in the table that was checked for emptiness.
            if (tableNumber == 1) {
                TableLayout table = (TableLayout) getActivity().findViewById(R.id.tabelka);
                table.addView(row);
                table.addView(rowContent);
                table.addView(rowTime);
                table.addView(rowBorder);
            } else if (tableNumber == 2) {
                TableLayout table = (TableLayout) getActivity().findViewById(R.id.tabelka2);
                table.addView(row);
                table.addView(rowContent);
                table.addView(rowTime);
                table.addView(rowBorder);
            } else if (tableNumber == 3) {
                TableLayout table = (TableLayout) getActivity().findViewById(R.id.tabelka3);
                table.addView(row);
                table.addView(rowContent);
                table.addView(rowTime);
                table.addView(rowBorder);
            }
        }
    }
}
