/*
 * Gives every window a close button and centring, and lets a subclass place an icon before the
 * title text.
 */
package de.cyletro.ui.window;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.VisWindow;

/** A window with a close button, centred when added. */
public class YWindow extends VisWindow {

    public YWindow(String title) {
        super(title);
        addCloseButton();
        setCenterOnAdd(true);
    }

    public void addTitleIcon(Image icon) {
        // The icon and the title share the title label's cell.
        Table title = new Table();
        // The lookup must run while the label still sits in the title table, hence before
        // title.add moves it. After one call the label lives in the nested table, so a second call
        // finds no cell.
        getTitleTable().getCell(getTitleLabel()).setActor(title);
        title.add(icon).padRight(4);
        title.add(getTitleLabel()).expandX().fillX();
    }
}
