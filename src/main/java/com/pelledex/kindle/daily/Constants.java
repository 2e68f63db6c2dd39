/*
 * Holds a URL template whose %s placeholder names the PHP script.
 */
package com.pelledex.kindle.daily;

public class Constants {

    public static final String URL = "http://app.example/kindle/%s.php";
}
