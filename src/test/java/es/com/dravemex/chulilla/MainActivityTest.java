/*
 * Drives the real activity against the database behind Database.connect, with a paused executor
 * holding each section's background queries. Each test first empties the weather table and inserts
 * its own readings. It opens a section by its button and checks the views both before and after
 * settle releases the queued work. Because of this, a test can prove a view is empty until its
 * query has run.
 */
package es.com.dravemex.chulilla;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import es.com.dravemex.R;
import es.com.dravemex.chulilla.helpers.Database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Each section as a user opens it, on readings that each test puts in the emptied weather table.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void emptyWeather() throws SQLException {
        // Set before any activity is built, so every task the sections start queues here and runs
        // only when settle calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        try (Connection connection = Database.connect()) {
            // Every row is deleted, so each test sees only the readings it inserts itself.
            connection.createStatement().executeUpdate("DELETE FROM weather");
        }
    }

    private static void insert(Object dateTime, double temp, double wind, double rain) throws SQLException {
        try (Connection connection = Database.connect();
             PreparedStatement insert = connection.prepareStatement(
                     "INSERT INTO weather (date_time, temp, wind, rain_day) VALUES (?, ?, ?, ?)")) {
            // setObject takes both the String timestamps and the LocalDateTime values the tests
            // pass. Columns other than these four keep the table's defaults.
            insert.setObject(1, dateTime);
            insert.setDouble(2, temp);
            insert.setDouble(3, wind);
            insert.setDouble(4, rain);
            insert.executeUpdate();
        }
    }

    private void open(int button) {
        // Each call builds a fresh activity, which starts on the details section, and then clicks
        // the requested button.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // Idling runs the fragment transaction the click committed, so the chosen section's views
        // exist once this returns.
        shadowOf(getMainLooper()).idle();
    }

    // Runs the sections' queries off the UI thread, then what they hand back to it.
    private void settle() {
        // Order matters: idling first would find nothing posted yet, because the results are
        // handed to the main thread only after runAll.
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String cell(int table, int row, int column) {
        // Row and column are child indices, and each row is cast to TableRow and each cell to
        // TextView.
        TableRow tableRow = (TableRow) ((TableLayout) activity.findViewById(table)).getChildAt(row);
        return ((TextView) tableRow.getChildAt(column)).getText().toString();
    }

    private int rows(int table) {
        return ((TableLayout) activity.findViewById(table)).getChildCount();
    }

    @Test
    public void currentConditionsShowTheNewestReadingAndItsDaysMaxAndMin() throws SQLException {
        insert("2026-01-09 15:00:00", 30, 0, 0);
        // The 30 degrees on the 9th belongs to another day, so only the 10th's readings count for
        // max and min: 18 at 14:40 and 2.5 at 06:05.
        insert("2026-01-10 06:05:00", 2.5, 0, 0);
        insert("2026-01-10 14:40:00", 18, 0, 0);
        insert("2026-01-10 20:00:00", 10, 0, 0);
        // Newer than 20:00:00 by only 30 seconds, so the newest reading is chosen by the full
        // timestamp and shows 11.0.
        insert("2026-01-10 20:00:30", 11, 0, 0);
        open(R.id.button_details);
        // Still empty, since the paused executor has not run the query yet.
        assertEquals("", text(R.id.temp_actual));

        settle();
        assertEquals("11.0 ºC", text(R.id.temp_actual));
        assertEquals("18.0 ºC", text(R.id.temp_max));
        assertEquals("14:40", text(R.id.temp_max_date));
        assertEquals("2.5 ºC", text(R.id.temp_min));
        assertEquals("06:05", text(R.id.temp_min_date));
    }

    @Test
    public void currentConditionsStayEmptyWithNoReadings() {
        open(R.id.button_details);
        settle();

        assertEquals("", text(R.id.temp_actual));
        assertEquals("", text(R.id.temp_max_date));
    }

    @Test
    public void monthlyRecordsAreFilledOnceAndFetchedAgainWhileEmpty() throws SQLException {
        open(R.id.button_records);
        activity.findViewById(R.id.title_monthly_records).performClick();
        settle();
        // With no readings the records query yields nothing, so the table has no rows.
        assertEquals(0, rows(R.id.tabelka));

        insert(LocalDateTime.now(), 20, 5, 1);
        activity.findViewById(R.id.title_monthly_records).performClick();
        // Two clicks before settle still give 16 rows below, not 32. That is 4 records of 4 rows
        // each (label, value, date, then one more), so the table is filled once.
        activity.findViewById(R.id.title_monthly_records).performClick();
        assertEquals(0, rows(R.id.tabelka));

        settle();
        assertEquals(16, rows(R.id.tabelka));
        assertEquals("Max temperature", cell(R.id.tabelka, 0, 0));
        assertEquals("20.0 ºC", cell(R.id.tabelka, 1, 0));
    }

    @Test
    public void lastYearsReadingCountsInAllTimeRecordsOnly() throws SQLException {
        LocalDateTime lastYear = LocalDateTime.now().minusYears(1);
        insert(LocalDateTime.now(), 20, 5, 1);
        insert(lastYear, 40, 50, 9);
        open(R.id.button_records);
        activity.findViewById(R.id.title_yearly_records).performClick();
        activity.findViewById(R.id.title_all_records).performClick();
        settle();

        // The yearly table shows only this year's 20 degrees, because last year's 40 falls before
        // the first of January.
        assertEquals("20.0 ºC", cell(R.id.tabelka2, 1, 0));
        assertEquals("40.0 ºC", cell(R.id.tabelka3, 1, 0));
        assertEquals(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").format(lastYear), cell(R.id.tabelka3, 2, 0));
        // Row 5 is the value row of the second record (min temperature): 4 rows per record puts it
        // at 4 + 1.
        assertEquals("20.0 ºC", cell(R.id.tabelka3, 5, 0));
    }

    @Test
    public void fiveDayReportShowsTheFiveNewestDaysNewestFirst() throws SQLException {
        for (int day = 1; day <= 6; day++) {
            // Days 1 to 6 at noon, each with temp and rain equal to its day number.
            insert("2026-01-0" + day + " 12:00:00", day, 0, day);
        }
        // A second reading on the 6th lifts that day's max to 16 and its rain to 7, while its min
        // stays 6 from the noon reading.
        insert("2026-01-06 16:00:00", 16, 0, 7);
        open(R.id.button_reports);
        assertEquals(0, rows(R.id.report_table));

        settle();
        assertEquals(5, rows(R.id.report_table));
        assertEquals("06/01/2026", cell(R.id.report_table, 0, 0));
        assertEquals("↑ 16.0 ºC", cell(R.id.report_table, 0, 1));
        assertEquals("↓ 6.0 ºC", cell(R.id.report_table, 0, 2));
        assertEquals("7.0 mm", cell(R.id.report_table, 0, 3));
        // Row 4 is the 2nd, so the 1st falls outside the five newest days.
        assertEquals("02/01/2026", cell(R.id.report_table, 4, 0));
    }

    @Test
    public void aboutPageFollowsTheDeviceLanguage() {
        Locale.setDefault(new Locale("es"));
        open(R.id.button_about);
        // Loaded as it is, so the style block after the '#' and '%' reaches the page.
        String page = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Chulilla se encuentra"));
        assertTrue(page.endsWith("<style>h3,p{color:#eeeeee; text-align:justify}</style>"));

        Locale.setDefault(Locale.UK);
        // A fresh activity is built after the locale change, so this page is loaded under the UK
        // locale.
        open(R.id.button_about);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Chulilla is located"));
    }
}
