-- The station's database: one row per reading, written by the station.
CREATE DATABASE IF NOT EXISTS chulilla;
CREATE USER IF NOT EXISTS 'chulilla'@'localhost' IDENTIFIED BY 'chulilla';
GRANT ALL PRIVILEGES ON chulilla.* TO 'chulilla'@'localhost';

CREATE TABLE IF NOT EXISTS chulilla.weather (
    date_time DATETIME PRIMARY KEY,
    temp DECIMAL(5, 1),
    wind_chill DECIMAL(5, 1),
    heat_index DECIMAL(5, 1),
    dew_point DECIMAL(5, 1),
    bar DECIMAL(6, 1),
    humidity DECIMAL(4, 1),
    solar_radiation DECIMAL(6, 1),
    uv DECIMAL(4, 1),
    wind DECIMAL(5, 1),
    wind_avg_2min DECIMAL(5, 1),
    wind_avg_10min DECIMAL(5, 1),
    rain_day DECIMAL(6, 1),
    rain_month DECIMAL(6, 1),
    rain_year DECIMAL(6, 1)
);
