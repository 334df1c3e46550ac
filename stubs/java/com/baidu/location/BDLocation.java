/*
 * Device stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation), which is not
 * served from any public repository here. Made by LocationClient from an android.location.Location
 * (coordinates as Android gives them) and, when a Geocoder is present, the address found for them.
 */
package com.baidu.location;

public class BDLocation {

    /** GPS定位结果 */
    public static final int TypeGpsLocation = 61;
    /** 网络定位结果 */
    public static final int TypeNetWorkLocation = 161;
    /** 服务端网络定位失败 (here: a network fix whose address lookup failed) */
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String city;
    private final String district;
    private final String street;

    BDLocation(double latitude, double longitude, int locType, String city, String district, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * TypeGpsLocation, TypeNetWorkLocation or TypeServerError.
     */
    public int getLocType() {
        return locType;
    }

    /** 城市, null without an address */
    public String getCity() {
        return city;
    }

    /** 区县, null without an address */
    public String getDistrict() {
        return district;
    }

    /** 街道, null without an address */
    public String getStreet() {
        return street;
    }
}
