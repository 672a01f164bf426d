/*
 * Base of every action object listed in a type's data. Callers ask getActionButton for the widget
 * and drop the action when it returns null. An action that needs a target tile passes itself to
 * MapScreen.setActiveAction, and from then on MapScreen sends each map click to its mapClick until
 * the active action is set to null.
 */
package de.cyletro.actions.base;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.cyletro.game.map.NOnMapObject;
import de.cyletro.player.Player;

/** An action of a unit or building type; the types in data.json name their actions by class. */
public abstract class GAction {

    public abstract String getName();

    public abstract Image getIcon();

    /** The button for this action, or null where it can't be used now. */
    public abstract Actor getActionButton(Player player, NOnMapObject object, int x, int y);

    /** A tile clicked while this action is active; actions that need no tile ignore it. */
    public void mapClick(int x, int y) {
    }
}
