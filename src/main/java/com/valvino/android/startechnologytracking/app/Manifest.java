/*
 * Declares one custom permission name as a string constant that other code can refer to.
 */
package com.valvino.android.startechnologytracking.app;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.valvino.android.startechnologytracking.app.permission.MAPS_RECEIVE";
    }
}
