/*
 * Holds the players in turn order and the index of the active one. nextPlayer advances the index
 * with wrap-around, and the round advances when the index wraps to 0. It then calls nextRound on
 * each object of the new active player and lets the GUI switch last. With two players, passing on
 * from index 1 gives index 0 and round 2.
 */
package de.cyletro.player;

import com.badlogic.gdx.utils.Array;

import de.cyletro.game.map.NOnMapObject;
import de.cyletro.game.screen.MapData;
import de.cyletro.game.screen.MapScreen;

public class PlayerMgmt {

    private Array<Player> list;
    private int active;

    public Array<Player> getList() {
        return list;
    }

    public Player getActive() {
        return list.get(active);
    }

    /**
     * Matches by name; returns null for an unknown name.
     */
    public Player get(String name) {
        for (Player p : list) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }

    /** The next player becomes active; after the last one, the round advances. */
    public void nextPlayer() {
        MapData data = MapScreen.get().getData();
        active = (active + 1) % list.size;
        if (active == 0) data.getRound().next();
        for (NOnMapObject o : data.getObjects()) {
            if (o.getPlayer() == getActive()) o.nextRound();
        }
        MapScreen.get().getGui().nextPlayer();
    }
}
