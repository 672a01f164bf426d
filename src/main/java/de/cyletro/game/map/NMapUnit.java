/*
 * A map unit, which adds action points to NOnMapObject. At the start of each of its owner's turns,
 * nextRound first advances the build counter and then sets ap to the type's ap, so unspent AP are
 * never carried over. The info panel is the base panel with an extra "AP:" row.
 */
package de.cyletro.game.map;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.VisLabel;

public class NMapUnit extends NOnMapObject {

    /** The action points left in this turn. */
    public int ap;

    @Override
    public void nextRound() {
        super.nextRound();
        ap = getDataObject().ap;
    }

    @Override
    public Table getInfoPanel() {
        Table t = super.getInfoPanel();
        t.add(new VisLabel("AP: " + ap)).left();
        return t;
    }
}
