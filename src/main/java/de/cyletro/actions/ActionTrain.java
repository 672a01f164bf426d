/*
 * Gives a building's tile menu a button that creates a unit of the type keyed by unit on that
 * tile, owned by the building's player and town. The new unit is added to MapData.units and the
 * tile menu is redrawn. It starts with built 0 and ap 0, so it stays under training until its
 * owner's turns raise built to the type's buildtime, and it gets AP only from NMapUnit.nextRound.
 */
package de.cyletro.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.VisImageTextButton;

import de.cyletro.actions.base.GAction;
import de.cyletro.data.NDataObject;
import de.cyletro.game.S;
import de.cyletro.game.map.NMapUnit;
import de.cyletro.game.map.NOnMapObject;
import de.cyletro.game.screen.MapScreen;
import de.cyletro.player.Player;
import de.cyletro.ui.YChangeListener;

/** Trains a unit of one type on the building's tile. */
public class ActionTrain extends GAction {

    /** The unit type's key in data.json. */
    private String unit;

    /**
     * Resolved on every call, so the name and icon always follow the type entry currently in
     * NData.
     */
    private NDataObject getType() {
        return S.nData().getType(unit);
    }

    @Override
    public String getName() {
        return "Train " + getType().getName();
    }

    @Override
    public Image getIcon() {
        return getType().getIcon();
    }

    @Override
    public Actor getActionButton(Player player, final NOnMapObject object, final int x, final int y) {
        // One unit per tile: there is no button while any unit stands here, the same rule Move
        // applies to its target.
        if (MapScreen.get().getData().getUnit(x, y) != null) return null;
        VisImageTextButton button = new VisImageTextButton(getName(), getIcon().getDrawable());
        button.addListener(new YChangeListener() {
            @Override
            public void changedY(Actor actor) {
                // x, y and object are captured when the button is built, so the unit appears on
                // that tile whenever the button is pressed.
                NMapUnit u = new NMapUnit();
                u.type = unit;
                u.owner = object.owner;
                u.town = object.town;
                u.x = x;
                u.y = y;
                MapScreen.get().getData().units.add(u);
                MapScreen.get().getGui().showBottomMenuFor(x, y);
            }
        });
        return button;
    }
}
