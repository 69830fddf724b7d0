package es.com.dravemex.chulilla.models;

import es.com.dravemex.chulilla.helpers.Database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A report of the five newest days with readings.
 */
public class WeatherDataReports {
    // One entry per day, newest first: {date, max temperature, min temperature, rain}.
    public ArrayList<String[]> days = new ArrayList<>();

    /**
     * Appends to days without clearing it, so a second call adds the same days again.
     */
    public void get5DaysWeatherQuery() {
        try (Connection connection = Database.connect();
             ResultSet r = connection.createStatement().executeQuery(
                     "SELECT DATE_FORMAT(date_time, '%d/%m/%Y') AS day, MAX(temp), MIN(temp), MAX(rain_day) "
                             + "FROM weather GROUP BY day ORDER BY MAX(date_time) DESC LIMIT 5")) {
            // Grouping is on the dd/MM/yyyy text. Ordering by each day's newest reading keeps days
            // in time order, where the text itself would not sort by date.
            while (r.next()) {
                days.add(new String[]{r.getString(1), "↑ " + r.getString(2) + " ºC",
                        "↓ " + r.getString(3) + " ºC", r.getString(4) + " mm"});
            }
        } catch (SQLException e) {
            // The report stays empty.
        }
    }
}
