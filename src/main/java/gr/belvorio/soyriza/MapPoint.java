/*
 * Holds one map point's name, file name, longitude and latitude; the constructor takes longitude
 * before latitude.
 */
package gr.belvorio.soyriza;

public class MapPoint {
    public String name;
    public String file;
    public double lon;
    public double lat;

    MapPoint(double x, double y, String title, String f) {
        name = title;
        // mostly just a string
        file = f;
        lon = x;
        lat = y;
    }
}
