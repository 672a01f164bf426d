/*
 * An empty "Research" window, packed around its title bar and close button alone.
 */
package de.cyletro.research;

import de.cyletro.ui.window.YWindow;

/** The data files define no research yet. */
public class ResearchWindow extends YWindow {

    public ResearchWindow() {
        super("Research");
        pack();
    }
}
