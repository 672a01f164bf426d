/*
 * Cuts single icons out of the icon sheet for the current GUI scale; Assets loads the sheet once
 * and caches it.
 */
package de.cyletro.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.cyletro.core.NN;
import de.cyletro.util.YSettings;

public class YIcons {

    /** A new image of cell id of the icon sheet, 32 cells a row. */
    public static Image getIconI(int id) {
        int size = YSettings.getGuiScale();
        Texture sheet = NN.asset().getT(YSettings.getGuiScaleFolder() + "/icons/icons.png");
        // Cell id lies at column id % 32 and row id / 32, each cell size pixels wide; at size 32,
        // id 33 is the region at (32, 32). Each call returns a new Image, since one actor can sit
        // in only one parent.
        return new Image(new TextureRegion(sheet, id % 32 * size, id / 32 * size, size, size));
    }
}
