/*
 * The map state that libGDX Json fills from map.json: the players with the turn order, towns,
 * units and buildings, plus the round counter. All lookups are linear scans: getUnit and
 * getBuilding return the first object on a tile or null, and getTown returns the first town with
 * that name.
 */
package de.cyletro.game.screen;

import com.badlogic.gdx.utils.Array;

import de.cyletro.game.Round;
import de.cyletro.game.map.NMapBuilding;
import de.cyletro.game.map.NMapUnit;
import de.cyletro.game.map.NOnMapObject;
import de.cyletro.player.PlayerMgmt;
import de.cyletro.towns.Town;

/** The map's state, read from data/map.json. */
public class MapData {

    /**
     * The kinds of tile data Player.getMapData answers; ISVISIBLE is the only kind.
     */
    public enum EMapData {
        ISVISIBLE
    }

    private PlayerMgmt players;
    private Round round = new Round();
    public Array<Town> towns;
    public Array<NMapUnit> units;
    public Array<NMapBuilding> buildings;

    public PlayerMgmt getPlayers() {
        return players;
    }

    public Round getRound() {
        return round;
    }

    public NMapUnit getUnit(int x, int y) {
        return at(units, x, y);
    }

    public NMapBuilding getBuilding(int x, int y) {
        return at(buildings, x, y);
    }

    /**
     * Shared by getUnit and getBuilding; when two objects share a tile, the earlier one in the
     * list is returned.
     */
    private static <T extends NOnMapObject> T at(Array<T> objects, int x, int y) {
        for (T o : objects) {
            if (o.x == x && o.y == y) return o;
        }
        return null;
    }

    /** The buildings and then the units, in a new array. */
    public Array<NOnMapObject> getObjects() {
        // A fresh array on every call, which lets render loop over it while Player.getMapData
        // loops over another copy. Buildings come first, so units are drawn over them.
        Array<NOnMapObject> all = new Array<NOnMapObject>(buildings);
        all.addAll(units);
        return all;
    }

    public Town getTown(String name) {
        for (Town t : towns) {
            if (t.getName().equals(name)) return t;
        }
        return null;
    }
}
