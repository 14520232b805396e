/*
 * Stand-in for Google Play services' availability check: Play services do not exist here. It
 * answers as a device that has them, unless a test sets another answer.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int DEVELOPER_ERROR = 10;
}
