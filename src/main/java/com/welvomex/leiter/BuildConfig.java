package com.welvomex.leiter;

/**
 * Automatisch generierte Build-Konfiguration.
 * Wird beim Build mit Versions- und Build-Informationen gefüllt.
 */
public final class BuildConfig {
    public static final String APP_VERSION_NAME = "1.0.24";
    public static final String BUILD_DATE = "20260512";
    public static final String VERSION_NAME = "1.0.24";
    public static final int VERSION_CODE = 24;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.welvomex.leiter";
    public static final String BUILD_TYPE = "release";
}
