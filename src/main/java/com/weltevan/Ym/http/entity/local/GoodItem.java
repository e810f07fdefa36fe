/*
 * Mutable row model for one package: its price, description text, package number and whether it is
 * the selected row. Price is a double. Selected is a plain flag with no link to the other rows, so
 * keeping a single row selected is left to whoever sets it.
 */
package com.weltevan.Ym.http.entity.local;

/**
 * One membership package as PayActivity lists it.
 */
public class GoodItem {
    private double price;
    private String desc;
    private int payPackage;
    private boolean selected;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPayPackage() {
        return payPackage;
    }

    public void setPayPackage(int payPackage) {
        this.payPackage = payPackage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
