/*
 * A unit or building type as read from data.json: its display name, icon cell, turns to build, AP
 * per turn and action objects. getIcon makes a new Image on every call. getActiveActions hands out
 * the array itself, so all objects of a type share the same action instances.
 */
package de.cyletro.data;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import de.cyletro.actions.base.GAction;
import de.cyletro.ui.YIcons;

/** A unit or building type. */
public class NDataObject {

    private String name;
    private int icon;
    /**
     * buildtime is the number of its owner's turns an object needs until isFinish; ap is what
     * NMapUnit.nextRound refills each turn.
     */
    public int buildtime, ap;
    private Array<GAction> actions = new Array<GAction>();

    public String getName() {
        return name;
    }

    public Image getIcon() {
        return YIcons.getIconI(icon);
    }

    public Array<GAction> getActiveActions() {
        return actions;
    }
}
