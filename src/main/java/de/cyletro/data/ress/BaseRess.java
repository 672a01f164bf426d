/*
 * A resource as read from data.json: a display name, an icon cell on the shared sheet (turned into
 * a new Image on each getIcon call) and a market cost.
 */
package de.cyletro.data.ress;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.cyletro.ui.YIcons;

public class BaseRess {

    private String name;
    private int icon, marketCost;

    public String getName() {
        return name;
    }

    public Image getIcon() {
        return YIcons.getIconI(icon);
    }

    public int getMarketCost() {
        return marketCost;
    }
}
