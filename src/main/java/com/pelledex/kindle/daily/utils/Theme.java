/*
 * Lists the selectable color themes that BaseActivity maps to styles.
 */
package com.pelledex.kindle.daily.utils;

public enum Theme {
    Blue, Indigo, Green, Red,
    BlueGrey, Black, Purple, Orange,
    Pink
}
