/*
 * A "Main Menu" window holding one Quit Game button. Pressing the button asks the application to
 * exit through Gdx.app.exit(), and pack() sizes the window around the button and its ten-pixel
 * padding.
 */
package de.cyletro.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.cyletro.game.screen.MapScreen;
import de.cyletro.ui.YChangeListener;
import de.cyletro.ui.window.YWindow;

public class MenuWindow extends YWindow {

    public MenuWindow(MapScreen screen, Stage stage) {
        super("Main Menu");
        VisTextButton quit = new VisTextButton("Quit Game");
        quit.addListener(new YChangeListener() {
            @Override
            public void changedY(Actor actor) {
                Gdx.app.exit();
            }
        });
        add(quit).pad(10);
        pack();
    }
}
