/*
 * Builds a window for tile (x, y) once, at construction. It shows a line for the unit and then the
 * building standing there, each with its owner's name, followed by one line per player saying
 * whether Player.getMapData reports the tile visible.
 */
package de.cyletro.game.map;

import com.badlogic.gdx.utils.Array;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.cyletro.game.screen.MapData;
import de.cyletro.game.screen.MapScreen;
import de.cyletro.player.Player;
import de.cyletro.ui.window.YWindow;

/** What stands on a tile, and which players see it. */
public class DebugWindow extends YWindow {

    public DebugWindow(int x, int y) {
        super("Debug " + x + ", " + y);
        MapData data = MapScreen.get().getData();
        // The unit comes first, then the building; a tile without one of them simply gets no line
        // for it.
        for (NOnMapObject o : new NOnMapObject[] {data.getUnit(x, y), data.getBuilding(x, y)}) {
            if (o != null) add(new VisLabel(o.getName() + " of " + o.getPlayer().getName())).left().row();
        }
        // counted loop: getMapData walks the player list too, and libGDX arrays can't nest iterators
        Array<Player> players = data.getPlayers().getList();
        for (int i = 0; i < players.size; i++) {
            Player p = players.get(i);
            // Nonzero means seen. With SIGHT 2, Red's explorer at (10, 6) sees (12, 6) because
            // max(2, 0) = 2.
            boolean sees = p.getMapData(MapData.EMapData.ISVISIBLE, x, y) != 0;
            add(new VisLabel(p.getName() + (sees ? " sees it" : " does not see it"))).left().row();
        }
        pack();
    }
}
