package com.dalridex.classes;

import android.app.Application;

/**
 * The app's Application class, named in the manifest.
 */
public class AppClass extends Application {
    /**
     * Set by the exit dialog's Exit button before the app ends.
     */
    public static boolean onResumeFlag = false;
}
