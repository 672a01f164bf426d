/*
 * Shows a town in a window titled with its name and icon. It has one row per resource the town
 * holds, in the town's order: the resource's icon, its name from NData stretched across the row,
 * and then the amount right-aligned.
 */
package de.cyletro.towns;

import com.kotcrab.vis.ui.widget.VisLabel;

import de.cyletro.data.ress.BaseRess;
import de.cyletro.game.S;
import de.cyletro.ui.window.YWindow;

public class TownWindow extends YWindow {

    public TownWindow(Town t) {
        super(t.getName());
        addTitleIcon(t.getIcon());
        for (String key : t.getRessTypes()) {
            BaseRess ress = S.nData().getR(key);
            add(ress.getIcon());
            add(new VisLabel(ress.getName())).left().expandX();
            add(new VisLabel(String.valueOf(t.getRess(key)))).right().row();
        }
        pack();
    }
}
