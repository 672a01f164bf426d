/*
 * A player as read from map.json, with a name and the keys of their main-menu buttons. Visibility
 * isn't stored: getMapData scans all map objects on every call and answers 1 when one of this
 * player's objects lies within SIGHT of the tile. showNextUnit walks MapData.units in a ring
 * starting after the unit it showed last, which is remembered in a transient field that JSON
 * leaves alone.
 */
package de.cyletro.player;

import com.badlogic.gdx.utils.Array;

import de.cyletro.game.map.NMapUnit;
import de.cyletro.game.map.NOnMapObject;
import de.cyletro.game.screen.MapData;
import de.cyletro.game.screen.MapScreen;

public class Player {

    /** How many tiles a unit or building sees in each direction. */
    public static final int SIGHT = 2;
    private String name;
    private Array<String> menu;
    private transient NMapUnit lastShown;

    public String getName() {
        return name;
    }

    /** The keys of NGui's main-menu buttons this player has. */
    public Array<String> getVisibleMenu() {
        return menu;
    }

    public int getMapData(MapData.EMapData type, int x, int y) {
        // ISVISIBLE: 1 where one of the player's units or buildings stands within sight
        for (NOnMapObject o : MapScreen.get().getData().getObjects()) {
            // With SIGHT 2, a unit at (10, 6) makes (12, 8) visible (max(2, 2) = 2) but not (13,
            // 6), which is 3 away.
            if (o.getPlayer() == this && o.distanceTo(x, y) <= SIGHT) return 1;
        }
        return 0;
    }

    /** Selects the next finished unit with AP left, after the one shown last. */
    public boolean showNextUnit() {
        Array<NMapUnit> units = MapScreen.get().getData().units;
        // This is -1 when nothing was shown yet or that unit is no longer in the list, so the
        // search then starts at index 0.
        int last = units.indexOf(lastShown, true);
        // i runs from 1 to size, visiting every unit once and the last shown one last; with 3
        // units and last 1, the order is 2, 0, 1. An empty list skips the loop, so the modulo
        // never sees size 0.
        for (int i = 1; i <= units.size; i++) {
            NMapUnit u = units.get((last + i) % units.size);
            // Units still under training or out of AP are passed over.
            if (u.getPlayer() == this && u.isFinish() && u.ap > 0) {
                lastShown = u;
                MapScreen.get().getGui().showBottomMenuFor(u.x, u.y);
                return true;
            }
        }
        return false;
    }
}
