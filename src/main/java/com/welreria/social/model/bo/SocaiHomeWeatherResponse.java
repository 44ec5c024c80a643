/*
 * Holds a city name, a weather text and a humidity value, all as strings with getters only.
 */
package com.welreria.social.model.bo;

public class SocaiHomeWeatherResponse {
    private String cityName;
    private String weather;
    private String humidity;

    public String getCityName() {
        return cityName;
    }

    public String getWeather() {
        return weather;
    }

    public String getHumidity() {
        return humidity;
    }
}
