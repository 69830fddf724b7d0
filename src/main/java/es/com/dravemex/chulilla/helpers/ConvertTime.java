package es.com.dravemex.chulilla.helpers;

/**
 * Turns the database's "yyyy-MM-dd HH:mm:ss" text into display text.
 */
public class ConvertTime {

    /**
     * Gives "HH:mm" when onlyTime is true, else "dd/MM/yyyy HH:mm"; null stays null.
     */
    public String simpleConvertDateTime(String dateTime, boolean onlyTime) {
        if (dateTime == null) {
            return null;
        }
        // Needs at least 16 characters. "2026-01-10 14:40:00" gives "14:40" here, and "10/01/2026
        // 14:40" below.
        String time = dateTime.substring(11, 16);
        if (onlyTime) {
            return time;
        }
        return dateTime.substring(8, 10) + "/" + dateTime.substring(5, 7) + "/" + dateTime.substring(0, 4) + " " + time;
    }
}
