/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.pelledex.kindle.daily;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelledex.kindle.daily.permission.C2D_MESSAGE";
    }
}
