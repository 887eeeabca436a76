// Stand-in for the app-theme-engine library (not served): an activity that names its own theme.
package com.afollestad.appthemeengine.customizers;

public interface ATEActivityThemeCustomizer {
    int getActivityTheme();
}
