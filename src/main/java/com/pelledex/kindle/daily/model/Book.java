/*
 * String-only record for one listed book; the list adapter parses its dates as yyyyMMdd.
 */
package com.pelledex.kindle.daily.model;

public class Book {
    public String title;
    public String price;
    public String cover;

    public String createDate;
    public String beginDate;
    public String endDate;

    public String url;
}
