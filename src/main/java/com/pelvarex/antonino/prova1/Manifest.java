/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.pelvarex.antonino.prova1;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pelvarex.sample.prova1.permission.C2D_MESSAGE";
    }
}
