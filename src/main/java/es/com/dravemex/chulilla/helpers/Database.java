/*
 * Reads database.properties from the classpath root and opens a JDBC connection to the url it
 * holds.
 */
package es.com.dravemex.chulilla.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens a connection to the station's database with the settings in database.properties.
 */
public class Database {

    public static Connection connect() throws SQLException {
        Properties settings = new Properties();
        try (InputStream in = Database.class.getResourceAsStream("/database.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new SQLException(e);
        }
        // The whole settings object goes to the driver, so every other key in the file reaches it
        // as a connection property.
        return DriverManager.getConnection(settings.getProperty("url"), settings);
    }
}
