/*
 * The game screen, and the hub every other class reaches through the static get(). Its constructor
 * records itself as the current screen, builds the GUI, starts the first player's turn and then
 * routes input. The GUI stage sees each event first, and touches it leaves unhandled are turned
 * into tile coordinates for clickTile, which sends them to the active action or opens the tile
 * menu. Each frame, render clears the screen, draws the icon of every object the active player
 * sees, and then draws the GUI over it.
 */
package de.cyletro.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.cyletro.actions.base.GAction;
import de.cyletro.game.S;
import de.cyletro.game.map.NOnMapObject;

/**
 * The map screen. Its render() is a plain stand-in for the game's map renderer: it draws the icon
 * of each unit and building that the active player sees on its tile.
 */
public class MapScreen extends ScreenAdapter {

    public static final int TILE = 32;
    /**
     * The screen built last; it is static so that actions, players and windows can reach the map
     * without holding a reference.
     */
    private static MapScreen current;
    private MapData data;
    private NGui gui = new NGui();
    private GAction activeAction;
    private SpriteBatch batch = new SpriteBatch();

    public MapScreen(MapData data) {
        // Set first, before the GUI is created and the first turn started, so whatever they call
        // through MapScreen.get() already finds this screen and its data.
        current = this;
        this.data = data;
        gui.createGui();
        gui.nextPlayer();
        // The GUI's stage gets the input first, the rest are clicks on the map.
        Gdx.input.setInputProcessor(new InputMultiplexer(gui.getStage(), new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Input y counts from the top and tiles from the bottom, hence the flip. In a 768
                // px high window, a touch at (100, 700) gives tile (100 / 32, 68 / 32) = (3, 2).
                // Returning true consumes the touch.
                clickTile(screenX / TILE, (Gdx.graphics.getHeight() - screenY) / TILE);
                return true;
            }
        }));
    }

    public static MapScreen get() {
        return current;
    }

    public void clickTile(int x, int y) {
        // An open window swallows map clicks, so neither an action nor the tile menu reacts behind
        // it.
        if (gui.anyWindowIsOpen()) return;
        if (activeAction != null)
            activeAction.mapClick(x, y);
        else
            gui.showBottomMenuFor(x, y);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.4f, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        for (NOnMapObject o : data.getObjects()) {
            // Objects outside the active player's sight aren't drawn at all.
            if (S.actPlayer().getMapData(MapData.EMapData.ISVISIBLE, o.x, o.y) != 0) {
                Image icon = o.getIcon();
                // Tile (5, 5) covers pixels 160 to 192 on both axes.
                icon.setBounds(o.x * TILE, o.y * TILE, TILE, TILE);
                icon.draw(batch, 1);
            }
        }
        batch.end();
        gui.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        gui.resize(width, height);
    }

    @Override
    public void dispose() {
        gui.dispose();
        batch.dispose();
    }

    public MapData getData() {
        return data;
    }

    public Stage getStage() {
        return gui.getStage();
    }

    public NGui getGui() {
        return gui;
    }

    /**
     * Screen and GUI are updated together; null ends action mode in both.
     */
    public void setActiveAction(GAction action) {
        activeAction = action;
        gui.setActiveAction(action);
    }
}
