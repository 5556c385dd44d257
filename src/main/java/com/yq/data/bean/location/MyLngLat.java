/*
 * Mutable pair of double coordinates, built empty or with both values, then read or changed
 * through getters and setters.
 */
package com.yq.data.bean.location;

public class MyLngLat {
    private double longitude;
    private double lantitude;

    /**
     * Both coordinates stay at 0.0 until the setters run.
     */
    public MyLngLat() {

    }

    /**
     * Longitude comes first, then latitude; swapping the arguments raises no error and silently
     * stores them the wrong way round.
     */
    public MyLngLat(double longitude, double lantitude) {
        this.longitude = longitude;
        this.lantitude = lantitude;
    }

    /**
     * Labels the text LngLat rather than with the class name.
     */
    @Override
    public String toString() {
        return "LngLat{" +
                "longitude=" + longitude +
                ", lantitude=" + lantitude +
                '}';
    }

    public double getLantitude() {
        return lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
