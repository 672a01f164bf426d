/*
 * A town from map.json: a name, an owner name, an icon cell and resource amounts. The owner is
 * looked up by name in PlayerMgmt on each call. getRess returns 0 for a resource the town doesn't
 * list, and getRessTypes gives the map's ordered keys, so TownWindow lists resources in file
 * order.
 */
package de.cyletro.towns;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;

import de.cyletro.game.screen.MapScreen;
import de.cyletro.player.Player;
import de.cyletro.ui.YIcons;

public class Town {

    private String name, owner;
    private int icon;
    private OrderedMap<String, Integer> ress;

    public String getName() {
        return name;
    }

    public Image getIcon() {
        return YIcons.getIconI(icon);
    }

    public Player getPlayer() {
        return MapScreen.get().getData().getPlayers().get(owner);
    }

    public int getRess(String key) {
        return ress.get(key, 0);
    }

    /** The keys of the town's resources, in the order of map.json. */
    public Array<String> getRessTypes() {
        return ress.orderedKeys();
    }
}
