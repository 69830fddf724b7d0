package es.com.dravemex.chulilla.models;

import es.com.dravemex.chulilla.helpers.ConvertTime;
import es.com.dravemex.chulilla.helpers.Database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The station's records over a period, each as {label, value with unit, date and time}.
 */
public class WeatherDataRecords {
    // Each record: its label, the column, the order that puts the record first, and the unit.
    private static final String[][] RECORDS = {
            {"Max temperature", "temp", "DESC", " ºC"},
            {"Min temperature", "temp", "ASC", " ºC"},
            {"Max wind", "wind", "DESC", " km/h"},
            {"Max daily rain", "rain_day", "DESC", " mm"},
    };

    public ArrayList<String[]> getRecordsMonthQuery() {
        // Uses the database clock, not the device's. On 2026-01-10 this compares against
        // '2026-01-01', that is, midnight.
        return getRecords("date_time >= DATE_FORMAT(NOW(), '%Y-%m-01')");
    }

    public ArrayList<String[]> getRecordsYearQuery() {
        return getRecords("date_time >= DATE_FORMAT(NOW(), '%Y-01-01')");
    }

    public ArrayList<String[]> getRecordsAllTime() {
        // TRUE keeps the WHERE clause valid when no period limits it.
        return getRecords("TRUE");
    }

    /**
     * The records among the readings that match period; empty with no readings or no database.
     */
    private ArrayList<String[]> getRecords(String period) {
        ArrayList<String[]> results = new ArrayList<>();
        ConvertTime time = new ConvertTime();
        try (Connection connection = Database.connect()) {
            for (String[] record : RECORDS) {
                // period and the RECORDS parts are spliced into the SQL text, so they must stay
                // constants of this class. Ties go to the earliest date_time.
                ResultSet r = connection.createStatement().executeQuery("SELECT " + record[1]
                        + ", date_time FROM weather WHERE " + period + " ORDER BY " + record[1] + " " + record[2] + ", date_time LIMIT 1");
                // A record with no matching row is skipped, giving at most four entries.
                if (r.next()) {
                    results.add(new String[]{record[0], r.getString(1) + record[3],
                            time.simpleConvertDateTime(r.getString(2), false)});
                }
            }
        } catch (SQLException e) {
            // One failing query drops the records already found as well.
            return new ArrayList<>();
        }
        return results;
    }
}
