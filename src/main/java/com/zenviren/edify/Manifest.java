/*
 * Holds the app's cloud-to-device messaging permission name as a constant.
 */
package com.zenviren.edify;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zenviren.edify.permission.C2D_MESSAGE";
    }
}
