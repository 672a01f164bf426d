/*
 * Static shortcuts. actPlayer goes through MapScreen.get(), so it works only once a MapScreen
 * exists, and it always names the player active in the current map's PlayerMgmt; nData is
 * NN.data().
 */
package de.cyletro.game;

import de.cyletro.core.NN;
import de.cyletro.data.NData;
import de.cyletro.game.screen.MapScreen;
import de.cyletro.player.Player;

/** Shortcuts to the active player and the game data. */
public class S {

    public static Player actPlayer() {
        return MapScreen.get().getData().getPlayers().getActive();
    }

    public static NData nData() {
        return NN.data();
    }
}
