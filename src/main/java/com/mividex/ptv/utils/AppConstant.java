/*
 * Holds the string key used to flag the application's first install.
 */
package com.mividex.ptv.utils;

public class AppConstant {
    public static final String APP_FIRST_INSTALL_KEY="app_first_install";
}
