/*
 * Data for one toast: its text and an icon cell that getIcon turns into a new Image each time.
 * getTime is fixed at five seconds for every toast.
 */
package de.cyletro.ui.window;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.cyletro.ui.YIcons;

/** The text and icon of a toast. */
public class YNotificationSaver {

    private String text;
    private int icon;

    public YNotificationSaver(String text, Object unused, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public Image getIcon() {
        return YIcons.getIconI(icon);
    }

    /** The seconds the toast stays. */
    public float getTime() {
        return 5;
    }
}
