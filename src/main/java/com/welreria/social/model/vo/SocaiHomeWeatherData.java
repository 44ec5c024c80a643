/*
 * Holds a city name, weather text and humidity; the city name can be set but not read back here.
 */
package com.welreria.social.model.vo;

/**
 * 社区首页头部的天气。
 */
public class SocaiHomeWeatherData {
    private String cityName;
    private String weather;
    /**
     * Humidity is kept as a string, so any unit or percent sign is part of the value.
     */
    private String humidity;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }
}
