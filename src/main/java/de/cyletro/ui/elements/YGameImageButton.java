/*
 * An image button whose icon comes from the sheet through YIcons and whose tooltip is the given
 * text. A click reaches pressAction through a YChangeListener on the button. The key reaches it
 * through a second listener that setStage attaches to whichever stage holds the button, so the key
 * works without the button having keyboard focus.
 */
package de.cyletro.ui.elements;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisImageButton;

import de.cyletro.ui.YChangeListener;
import de.cyletro.ui.YIcons;

/** A button that runs pressAction() when clicked, or when its key is pressed while it is on a stage. */
public abstract class YGameImageButton extends VisImageButton {

    /**
     * One listener per button, kept so that setStage removes the very object it added.
     */
    private final InputListener keyListener;

    public YGameImageButton(String tooltip, int icon, final int key) {
        super(YIcons.getIconI(icon).getDrawable(), tooltip);
        addListener(new YChangeListener() {
            @Override
            public void changedY(Actor actor) {
                pressAction();
            }
        });
        keyListener = new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Other keys stay unhandled for other listeners; returning true marks this key as
                // handled.
                if (keycode != key) return false;
                pressAction();
                return true;
            }
        };
    }

    public abstract void pressAction();

    @Override
    protected void setStage(Stage stage) {
        // The old stage loses the listener before the new one gets it, so a moved button is
        // pressed by its key only once and a removed one not at all.
        if (getStage() != null) getStage().removeListener(keyListener);
        super.setStage(stage);
        if (stage != null) stage.addListener(keyListener);
    }
}
