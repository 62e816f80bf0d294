package com.weltalor;

public final class Manifest {
    /**
     * Each permission name is prefixed with the package name com.weltalor.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.weltalor.permission.C2D_MESSAGE";
    }
}
