/*
 * Shared base of map units and buildings. The public fields, filled from map.json or by
 * ActionTrain, are plain keys and coordinates. Every getter resolves them again on each call: the
 * type through NData, the owner by name through PlayerMgmt and the town by name through MapData,
 * so an unknown key yields null there. built counts the owner's turns since placement and drives
 * the finished check and the percentage, and getInfoPanel gives subclasses a table to append rows
 * to.
 */
package de.cyletro.game.map;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import de.cyletro.data.NDataObject;
import de.cyletro.game.S;
import de.cyletro.game.screen.MapScreen;
import de.cyletro.player.Player;
import de.cyletro.towns.Town;

/** A unit or building on the map; type, owner and town are keys from the data files. */
public abstract class NOnMapObject {

    public String type, owner, town;
    /**
     * built rises by one per owner's turn in nextRound and stops at the type's buildtime.
     */
    public int x, y, built;

    public String getName() {
        return getDataObject().getName();
    }

    public Image getIcon() {
        return getDataObject().getIcon();
    }

    public NDataObject getDataObject() {
        return S.nData().getType(type);
    }

    public Player getPlayer() {
        return MapScreen.get().getData().getPlayers().get(owner);
    }

    public Town getTown() {
        return town == null ? null : MapScreen.get().getData().getTown(town);
    }

    /** Tiles to (x, y), diagonal steps counting as one; sight and moves both measure this way. */
    public int distanceTo(int x, int y) {
        // Chebyshev distance: from (10, 6) to (13, 8) it is max(3, 2) = 3.
        return Math.max(Math.abs(this.x - x), Math.abs(this.y - y));
    }

    public boolean isFinish() {
        return built >= getDataObject().buildtime;
    }

    public int getBuildtimeProcent() {
        // An integer percentage rounded down: built 1 of buildtime 3 gives 100 / 3 = 33.
        return built * 100 / getDataObject().buildtime;
    }

    /** Called at the start of each of its owner's turns. */
    public void nextRound() {
        // Stopping at buildtime keeps the percentage at 100 and isFinish true.
        if (!isFinish()) built++;
    }

    public Table getInfoPanel() {
        Table t = new VisTable();
        // A null town key shows "No Town" instead of a name.
        Town home = getTown();
        t.add(new VisLabel("Owner: " + getPlayer().getName())).left().row();
        t.add(new VisLabel(home == null ? "No Town" : "Town: " + home.getName())).left().row();
        t.add(new VisLabel("Position: " + x + ", " + y)).left().row();
        return t;
    }
}
