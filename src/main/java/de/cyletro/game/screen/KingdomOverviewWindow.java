/*
 * Fills a window once, when built, with the active player's towns and then their units, in the
 * order of MapData's lists, each shown as an icon and a label. The owner test compares Player
 * objects by identity, which works because getPlayer and S.actPlayer both return entries of the
 * same PlayerMgmt list. Later changes don't show until a new window is made.
 */
package de.cyletro.game.screen;

import com.kotcrab.vis.ui.widget.VisLabel;

import de.cyletro.game.S;
import de.cyletro.game.map.NMapUnit;
import de.cyletro.towns.Town;
import de.cyletro.ui.window.YWindow;

/** The active player's towns and units. */
public class KingdomOverviewWindow extends YWindow {

    public KingdomOverviewWindow() {
        super("Overview");
        MapData data = MapScreen.get().getData();
        for (Town t : data.towns) {
            if (t.getPlayer() != S.actPlayer()) continue;
            add(t.getIcon());
            add(new VisLabel(t.getName())).left().row();
        }
        for (NMapUnit u : data.units) {
            if (u.getPlayer() != S.actPlayer()) continue;
            add(u.getIcon());
            add(new VisLabel(u.getName() + " at " + u.x + ", " + u.y)).left().row();
        }
        pack();
    }
}
