/*
 * An empty "Quests" window, packed around its title bar and close button.
 */
package de.cyletro.quests;

import de.cyletro.ui.window.YWindow;

/** The data files define no quests yet. */
public class WindowQuest extends YWindow {

    public WindowQuest() {
        super("Quests");
        pack();
    }
}
