/*
 * Plain data holder for one goods entry, with a getter and setter per field and no other logic.
 * Unset numbers read as 0 and unset strings as null.
 */
package com.weltevan.Ym.http.entity;

public class GoodInfo {

    /**
     * Prices are kept per day, week and month as doubles.
     */
    private double priceWeek;
    private int appId;
    private String name;
    private int id;
    private double priceDay;
    private int sort;
    /**
     * endDateTime stays as raw text and is never parsed here.
     */
    private String endDateTime;
    private double priceMonth;
    private int status;

    /**
     * pricePermanent is an int, unlike the double prices above, so it holds whole numbers only.
     */
    private int pricePermanent;
    private String img;
    private int isCan;
    private int isPermanent;

    public double getPriceWeek() {
        return priceWeek;
    }

    public void setPriceWeek(double priceWeek) {
        this.priceWeek = priceWeek;
    }

    public int getIsPermanent() {
        return isPermanent;
    }

    public void setIsPermanent(int isPermanent) {
        this.isPermanent = isPermanent;
    }

    public int getIsCan() {
        return isCan;
    }

    public void setIsCan(int isCan) {
        this.isCan = isCan;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPricePermanent() {
        return pricePermanent;
    }

    public void setPricePermanent(int pricePermanent) {
        this.pricePermanent = pricePermanent;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPriceDay() {
        return priceDay;
    }

    public void setPriceDay(double priceDay) {
        this.priceDay = priceDay;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public double getPriceMonth() {
        return priceMonth;
    }

    public void setPriceMonth(double priceMonth) {
        this.priceMonth = priceMonth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
