package com.pelbevio.mikro.zaim;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * The name is prefixed with the application package, so it changes with that package.
         */
        public static final String C2D_MESSAGE="com.pelbevio.mikro.zaim.permission.C2D_MESSAGE";
    }
}
