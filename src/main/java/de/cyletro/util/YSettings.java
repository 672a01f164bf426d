/*
 * The GUI scale is fixed at 32, giving the art folder "gui32". isDebug reads the debug flag, false
 * by default, from Preferences on every call, so a changed value counts at the next check.
 */
package de.cyletro.util;

import com.badlogic.gdx.Gdx;

/** The settings, read from the libGDX Preferences "de.cyletro.nn". */
public class YSettings {

    public static int getGuiScale() {
        return 32;
    }

    /** The art folder of the GUI scale. */
    public static String getGuiScaleFolder() {
        return "gui" + getGuiScale();
    }

    public static boolean isDebug() {
        return Gdx.app.getPreferences("de.cyletro.nn").getBoolean("debug", false);
    }
}
