/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package org.com.amnaali;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE= "org.com.amnaali.permission.C2D_MESSAGE";
	}
}
