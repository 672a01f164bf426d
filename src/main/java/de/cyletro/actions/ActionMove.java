/*
 * The Move action works in two steps. Pressing its button stores the unit, makes this action
 * MapScreen's active action and shows a hint with the unit's AP. MapScreen then passes each map
 * click to mapClick, which refuses a taken or too distant tile with a red message. Otherwise it
 * moves the unit, charges one AP per tile of distanceTo, ends action mode and opens the tile menu
 * at the new place. mapClick relies on the button having been pressed first, since only the
 * listener sets unit.
 */
package de.cyletro.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.VisImageTextButton;

import de.cyletro.actions.base.GAction;
import de.cyletro.game.map.NMapUnit;
import de.cyletro.game.map.NOnMapObject;
import de.cyletro.game.screen.MapScreen;
import de.cyletro.game.screen.NGui;
import de.cyletro.player.Player;
import de.cyletro.ui.YChangeListener;
import de.cyletro.ui.YIcons;

/** Moves a unit to a free tile; each tile of the distance costs one AP. */
public class ActionMove extends GAction {

    /**
     * Set by the button listener and read by mapClick. One action object serves every button built
     * from it, so the unit whose button was pressed last is the one that moves. Being transient
     * keeps it out of JSON.
     */
    private transient NMapUnit unit;

    @Override
    public String getName() {
        return "Move";
    }

    @Override
    public Image getIcon() {
        return YIcons.getIconI(51);
    }

    @Override
    public Actor getActionButton(Player player, NOnMapObject object, int x, int y) {
        final NMapUnit u = (NMapUnit) object;
        // There is no button at zero or negative AP, so a unit that spent its AP shows no Move
        // entry.
        if (u.ap <= 0) return null;
        VisImageTextButton button = new VisImageTextButton(getName(), getIcon().getDrawable());
        button.addListener(new YChangeListener() {
            @Override
            public void changedY(Actor actor) {
                unit = u;
                MapScreen.get().setActiveAction(ActionMove.this);
                MapScreen.get().getGui().setInfo("Choose a free tile within " + u.ap + " tiles", getIcon().getDrawable());
            }
        });
        return button;
    }

    @Override
    public void mapClick(int x, int y) {
        NGui gui = MapScreen.get().getGui();
        int distance = unit.distanceTo(x, y);
        // Only units block a tile, since buildings aren't checked, and a taken tile is reported
        // before its distance. Example: an explorer at (10, 6) with 5 AP clicking (16, 6) gets
        // distance max(6, 0) = 6 > 5, so "Too far: 6 tiles, 5 AP left".
        if (MapScreen.get().getData().getUnit(x, y) != null) {
            gui.setInfo("This tile is taken", getIcon().getDrawable(), Color.RED);
        } else if (distance > unit.ap) {
            gui.setInfo("Too far: " + distance + " tiles, " + unit.ap + " AP left", getIcon().getDrawable(), Color.RED);
        } else {
            unit.x = x;
            unit.y = y;
            // Moving from (10, 6) to (13, 8) costs max(3, 2) = 3, leaving 2 of 5 AP.
            unit.ap -= distance;
            // Ending action mode before showing the menu makes the next map click open a tile menu
            // again instead of another move.
            MapScreen.get().setActiveAction(null);
            gui.showBottomMenuFor(x, y);
        }
    }
}
