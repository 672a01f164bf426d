/*
 * Adapts ChangeListener: changed() passes only the actor on to changedY, so subclasses write one
 * method and never see the ChangeEvent.
 */
package de.cyletro.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public abstract class YChangeListener extends ChangeListener {

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        changedY(actor);
    }

    public abstract void changedY(Actor actor);
}
