package es.com.dravemex.chulilla.models;

import es.com.dravemex.chulilla.helpers.Database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The newest station reading, with the max and min temperature of its day, as display text.
 */
public class WeatherData {
    // The newest reading, joined to the readings with the highest and the lowest temp of its day.
    private static final String BASIC_QUERY = "SELECT w.*, mx.temp AS max_temp, mx.date_time AS max_time, "
            + "mn.temp AS min_temp, mn.date_time AS min_time "
            + "FROM (SELECT * FROM weather ORDER BY date_time DESC LIMIT 1) w "
            + "JOIN weather mx ON mx.date_time = (SELECT date_time FROM weather "
            + "WHERE DATE(date_time) = DATE(w.date_time) ORDER BY temp DESC, date_time LIMIT 1) "
            + "JOIN weather mn ON mn.date_time = (SELECT date_time FROM weather "
            + "WHERE DATE(date_time) = DATE(w.date_time) ORDER BY temp, date_time LIMIT 1)";

    /**
     * Public and null until getBasicQuery finds a reading; the views read them directly.
     */
    public String currentTemp;
    public String windChillTemp;
    public String maxTemp;
    public String minTemp;
    public String heatIndexTemp;
    public String dewPointTemp;
    public String bar;
    public String humidity;
    public String solarRadiation;
    public String uvRadiation;
    public String windCurrent;
    public String windAverage2Minutes;
    public String windAverage10Minutes;
    public String rainPerDay;
    public String rainPerMonth;
    public String rainPerYear;
    public String maxTempTime;
    public String minTempTime;

    /**
     * Fills the fields from the newest reading; with no reading or no database they stay null.
     */
    public void getBasicQuery() {
        // The max and min subqueries break ties by date_time, so the earliest reading with the
        // extreme temp wins. For example, with 2.5 at 06:05, 18 at 14:40 and 11 at 20:00:30 on one
        // day, and 30 the day before, this gives 11, max 18 and min 2.5.
        try (Connection connection = Database.connect();
             ResultSet r = connection.createStatement().executeQuery(BASIC_QUERY)) {
            // At most one row, because the newest reading is LIMIT 1. With no reading there is no
            // row and every field stays null.
            if (r.next()) {
                // A NULL column comes back as null, so the text reads "null" plus the unit.
                currentTemp = r.getString("temp") + " ºC";
                windChillTemp = r.getString("wind_chill") + " ºC";
                heatIndexTemp = r.getString("heat_index") + " ºC";
                dewPointTemp = r.getString("dew_point") + " ºC";
                bar = r.getString("bar") + " hPa";
                humidity = r.getString("humidity") + " %";
                solarRadiation = r.getString("solar_radiation") + " W/m²";
                uvRadiation = r.getString("uv");
                windCurrent = r.getString("wind") + " km/h";
                windAverage2Minutes = r.getString("wind_avg_2min") + " km/h";
                windAverage10Minutes = r.getString("wind_avg_10min") + " km/h";
                rainPerDay = r.getString("rain_day") + " mm";
                rainPerMonth = r.getString("rain_month") + " mm";
                rainPerYear = r.getString("rain_year") + " mm";
                maxTemp = r.getString("max_temp") + " ºC";
                // Kept as the database's "yyyy-MM-dd HH:mm:ss" text, with no unit added.
                maxTempTime = r.getString("max_time");
                minTemp = r.getString("min_temp") + " ºC";
                minTempTime = r.getString("min_time");
            }
        } catch (SQLException e) {
            // The fields stay null and the views empty.
        }
    }
}
