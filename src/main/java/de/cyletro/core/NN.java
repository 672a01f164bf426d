/*
 * Starts the game. main opens a 1024×768 LWJGL3 window running NN. create then sets up the texture
 * cache, loads the VisUI skin, parses data/data.json into NData and data/map.json into MapData,
 * and shows a MapScreen on that map. The static fields are set only in create(), so asset() and
 * data() return null before it has run, and every later create() replaces them.
 */
package de.cyletro.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.kotcrab.vis.ui.VisUI;

import de.cyletro.data.NData;
import de.cyletro.game.screen.MapData;
import de.cyletro.game.screen.MapScreen;

public class NN extends Game {

    private static Assets assets;
    private static NData data;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("NN");
        config.setWindowedMode(1024, 768);
        new Lwjgl3Application(new NN(), config);
    }

    @Override
    public void create() {
        assets = new Assets();
        VisUI.load();
        Json json = new Json();
        // One Json instance parses both files. NData is in place before the screen is built, so
        // lookups through data() made while the screen is constructed find it.
        data = json.fromJson(NData.class, Gdx.files.internal("data/data.json"));
        setScreen(new MapScreen(json.fromJson(MapData.class, Gdx.files.internal("data/map.json"))));
    }

    public static Assets asset() {
        return assets;
    }

    public static NData data() {
        return data;
    }

    /** Loads each texture once and hands it out again afterwards. */
    public static class Assets {
        private ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

        /**
         * Texture cache: the first request for a path loads the file, and later requests return
         * the same Texture, so repeated icon lookups share one texture per file.
         */
        public Texture getT(String path) {
            if (!textures.containsKey(path))
                textures.put(path, new Texture(Gdx.files.internal(path)));
            return textures.get(path);
        }
    }
}
