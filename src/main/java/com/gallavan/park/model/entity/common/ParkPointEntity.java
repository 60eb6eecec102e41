package com.gallavan.park.model.entity.common;

import java.io.Serializable;

/**
 * Where a parked car is drawn: the park, the floor map and space picture addresses, the map size
 * and the space position on it; handed to the picture screen as an intent extra.
 */
public class ParkPointEntity implements Serializable {

    /**
     * Serializable so the whole point can travel as one intent extra; every field must stay
     * serializable.
     */
    private String parkId;
    //楼层图片
    private String url;
    //车位图片
    private String parkSpacePicture;
    //图片宽度
    private int width;
    //图片高度
    private int height;
    //车位位置坐标
    private int x;
    private int y;

    /**
     * x and y are positions on the floor map whose size is width by height; there are no setters,
     * so fields are fixed once built.
     */
    public ParkPointEntity(String parkId, String url, String parkSpacePicture, int width, int height, int x, int y) {
        this.parkId = parkId;
        this.url = url;
        this.parkSpacePicture = parkSpacePicture;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public String getParkId() {
        return parkId;
    }

    public String getUrl() {
        return url;
    }

    public String getParkSpacePicture() {
        return parkSpacePicture;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
