/*
 * Drives the whole game without a window, using a headless libGDX application with a GL stub and a
 * fresh NN.create() before each test. Helpers walk the visible actors on the GUI stage to read
 * texts, fire button changes by their label and click tiles through MapScreen.clickTile. The tests
 * then check screen texts and map state against what data.json and map.json contain, so changing
 * those files changes the expected strings and positions.
 */
package de.cyletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.cyletro.core.NN;
import de.cyletro.game.S;
import de.cyletro.game.map.NMapUnit;
import de.cyletro.game.screen.KingdomOverviewWindow;
import de.cyletro.game.screen.MapData;
import de.cyletro.game.screen.MapScreen;
import de.cyletro.ui.elements.YGameImageButton;
import de.cyletro.ui.window.YNotificationSaver;

/** The game as NN starts it, headless, driven through the HUD as a player drives it. */
public class GameTest {

    private Stage stage;
    private MapData data;

    @BeforeClass
    public static void headless() {
        // Sets up Gdx.app, Gdx.files and input without a window; its GL is replaced right after.
        new HeadlessApplication(new ApplicationAdapter() {
        });
        // A GL that does nothing, but creates shaders and programs and reports them compiled and linked.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
                (proxy, method, args) -> {
                    // Writing 1 into the queried status makes every shader compile and program
                    // link report success, so the ShaderProgram that SpriteBatch creates passes
                    // its check.
                    if (method.getName().matches("glGet(Shader|Program)iv")) ((IntBuffer) args[2]).put(0, 1);
                    Class<?> type = method.getReturnType();
                    // glCreate calls return handle 1 so objects look created; other ints are 0,
                    // booleans false, and object returns null.
                    return type == int.class ? (method.getName().startsWith("glCreate") ? 1 : 0) : type == boolean.class ? false : type == String.class ? "" : null;
                });
    }

    @Before
    public void start() {
        // VisUI.load refuses a second load, so the skin from the previous test is disposed before
        // create() loads it again.
        VisUI.dispose();
        // Each test gets a new NN, MapScreen and MapData freshly parsed from the files, so changes
        // made by one test don't reach the next.
        new NN().create();
        stage = MapScreen.get().getStage();
        data = MapScreen.get().getData();
    }

    private <T> Array<T> all(Class<T> type) {
        Array<T> found = new Array<T>();
        collect(stage.getRoot(), type, found);
        return found;
    }

    private static <T> void collect(Actor actor, Class<T> type, Array<T> found) {
        // Hidden actors and everything inside them are skipped, so closed windows and hidden HUD
        // parts don't count.
        if (!actor.isVisible()) return;
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }

    /** The texts on screen, in the order of the stage's actors. */
    private String texts() {
        Array<String> texts = new Array<String>();
        for (Label l : all(Label.class)) texts.add(l.getText().toString());
        // Labels are joined with "|"; an empty stage gives an empty string.
        return texts.toString("|");
    }

    private void press(String text) {
        for (Label l : all(Label.class)) {
            // The label's parent is the button around it, and firing a ChangeEvent there runs its
            // YChangeListener as a click would. Every visible label with that text is pressed.
            if (l.textEquals(text)) l.getParent().fire(new ChangeEvent());
        }
    }

    private void click(int x, int y) {
        // Bypasses the stage, so this hits the map even where a HUD widget covers the tile, though
        // clickTile's open-window check still applies.
        MapScreen.get().clickTile(x, y);
    }

    @Test
    public void startShowsFirstPlayersHud() {
        // PlayerMgmt's active index starts at 0, so the first player in map.json begins.
        assertEquals("Red", S.actPlayer().getName());
        // the four main-menu buttons of the first player, Next Unit and Next Player
        assertEquals(6, all(YGameImageButton.class).size);
    }

    @Test
    public void toastWrapsEvery50Characters() {
        // %0120d zero-pads 7 to 120 characters, so the wrap gives lines of 50, 50 and 20.
        String text = String.format("%0120d", 7);
        MapScreen.get().getGui().addToast(new YNotificationSaver(text, null, 1));
        assertEquals(text.substring(0, 50) + "\n" + text.substring(50, 100) + "\n" + text.substring(100), texts());
    }

    @Test
    public void tileMenuShowsWhatStandsThere() {
        // Faith costs nothing and is skipped; Tools would be the sixth resource.
        click(5, 5);
        // Tile (5, 5) holds Red's town, Red's settler with Move and a building at 33%, listed in
        // that order.
        assertEquals("Redhold|3/5  |20  |10  |15  |4  |7  |Settler|Move|33% under construction|Farm", texts());
        click(4, 7);
        // The settler at (4, 7) is still under training, shown at 0%.
        assertTrue(texts().endsWith("|Settler|0% under training"));
        click(10, 6);
        assertEquals("No Town|Explorer|Move", texts());
        click(12, 7);
        // Blue's town hall at (12, 7) is max(2, 1) = 2 from Red's explorer at (10, 6), so it is
        // within sight.
        assertEquals("Bluefort| part of Blue|Town Hall", texts());
        // sight reaches two tiles
        click(12, 8);
        // (12, 8) is max(2, 2) = 2 from the explorer: visible but empty, so only the player and
        // round line shows; (13, 6) is 3 away and shows nothing.
        assertEquals("Red | Round 1", texts());
        click(13, 6);
        assertEquals("", texts());
    }

    @Test
    public void nameButtonOpensInfoPanel() {
        click(10, 6);
        // Pressing the unit's name opens its info panel: the base rows plus AP.
        press("Explorer");
        assertTrue(texts().endsWith("|Owner: Red|No Town|Position: 10, 6|AP: 5"));
    }

    @Test
    public void nextUnitSelectsEachUnitWithApThenBuzzes() {
        // Left Alt is the Next Unit key. With no unit shown yet, the ring starts at index 0, the
        // settler at (5, 5); the second press moves on to the explorer.
        stage.keyDown(Keys.ALT_LEFT);
        assertTrue(texts().contains("|Settler|Move|"));
        stage.keyDown(Keys.ALT_LEFT);
        assertEquals("No Town|Explorer|Move", texts());
        data.units.get(0).ap = 0;
        // With the settler at 0 AP and the unit at index 2 unfinished, the ring from index 1
        // visits 2, 0 and 1 and comes back to the explorer.
        stage.keyDown(Keys.ALT_LEFT);
        assertEquals("No Town|Explorer|Move", texts());
        data.units.get(1).ap = 0;
        stage.keyDown(Keys.ALT_LEFT);
        // With no unit left with AP, showNextUnit returns false; the HUD reports it and the fifth
        // button is expected at half alpha.
        assertTrue(texts().contains("No unit with AP left. Finish your round."));
        assertEquals(0.5f, all(YGameImageButton.class).get(4).getColor().a, 0);
    }

    @Test
    public void nextPlayerPassesTheTurnAndAdvancesBuilding() {
        NMapUnit settler = data.units.get(0), trainee = data.units.get(2);
        settler.ap = 0;
        stage.keyDown(Keys.R);
        // Space ends Red's turn; afterwards no window is visible and Blue's HUD holds four
        // buttons.
        stage.keyDown(Keys.SPACE);
        assertEquals(0, all(VisWindow.class).size);
        assertEquals(4, all(YGameImageButton.class).size);
        // (11, 6) is empty and one tile from Blue's explorer at (12, 6), so it shows just the
        // player and round.
        click(11, 6);
        assertEquals("Blue | Round 1", texts());
        // The trainee is Red's, and nextRound runs only for the new active player's objects, so
        // Blue's turn leaves it at 0.
        assertEquals(0, trainee.built);
        // Space after Blue wraps to Red: the round becomes 2 and Red's objects get nextRound,
        // which refills the settler's AP from its type.
        stage.keyDown(Keys.SPACE);
        click(6, 6);
        assertEquals("Red | Round 2", texts());
        assertEquals(3, settler.ap);
        stage.keyDown(Keys.SPACE);
        stage.keyDown(Keys.SPACE);
        // After Blue's next turn and Red's, Red's objects have had two nextRound calls in all,
        // enough to finish the trainee and the building at (5, 5).
        assertTrue(trainee.isFinish());
        assertTrue(data.getBuilding(5, 5).isFinish());
    }

    @Test
    public void moveGoesWithinApToAFreeTile() {
        NMapUnit explorer = data.units.get(1);
        click(10, 6);
        press("Move");
        // The hint shows the explorer's 5 AP, and the GUI adds a cancel button for the active
        // action.
        assertEquals("Choose a free tile within 5 tiles|Cancel 'Move'", texts());
        click(16, 6);
        // (16, 6) is max(6, 0) = 6 tiles away, one more than the AP.
        assertEquals("Too far: 6 tiles, 5 AP left|Cancel 'Move'", texts());
        assertEquals(Color.RED, all(Label.class).get(0).getColor());
        click(12, 6);
        // (12, 6) holds Blue's explorer, so the taken message wins over the distance check.
        assertEquals("This tile is taken|Cancel 'Move'", texts());
        // (13, 8) is 3 away: the move succeeds and leaves 2 AP, action mode ends, and the menu
        // opens at the destination.
        click(13, 8);
        assertEquals(2, explorer.ap);
        assertEquals("No Town|Explorer|Move", texts());
        press("Move");
        // (15, 8) is 2 away, spending the last 2 AP; at 0 AP ActionMove offers no button, so the
        // menu lacks Move.
        click(15, 8);
        assertEquals("No Town|Explorer", texts());
    }

    @Test
    public void cancelAndNextUnitEndActionMode() {
        click(10, 6);
        press("Move");
        // Cancel ends action mode, so the next click opens a tile menu instead of moving.
        press("Cancel 'Move'");
        click(11, 6);
        assertEquals("Red | Round 1", texts());
        click(10, 6);
        press("Move");
        // Next Unit also ends action mode, so the later click at (11, 6) doesn't move the
        // explorer, which stays at x 10.
        stage.keyDown(Keys.ALT_LEFT);
        click(11, 6);
        assertEquals("Red | Round 1", texts());
        assertEquals(10, data.units.get(1).x);
    }

    @Test
    public void trainPutsANewUnitUnderTraining() {
        // (3, 5) has a building with a Train action and no unit on it.
        click(3, 5);
        assertTrue(texts().endsWith("|Train Settler|Town Hall"));
        press("Train Settler");
        assertTrue(texts().endsWith("|Settler|0% under training|Town Hall"));
        // Four turns include two of Red's, enough for the new unit's built to reach buildtime; its
        // first nextRound also gives it AP, so Move appears.
        for (int i = 0; i < 4; i++) stage.keyDown(Keys.SPACE);
        click(3, 5);
        assertTrue(texts().endsWith("|Settler|Move|Town Hall"));
    }

    @Test
    public void menuButtonTogglesItsWindow() {
        // O toggles the overview, which lists Red's town and then Red's three units in list order.
        stage.keyDown(Keys.O);
        assertEquals("Overview|Redhold|Settler at 5, 5|Explorer at 10, 6|Settler at 4, 7", texts());
        stage.keyDown(Keys.O);
        assertEquals(0, all(KingdomOverviewWindow.class).size);
    }

    @Test
    public void townButtonOpensTownWindow() {
        click(5, 5);
        // Pressing the town's name opens TownWindow, which lists resources in map.json's order.
        press("Redhold");
        assertTrue(texts().contains("|Redhold|Workers|3|Worker places|5|Wood|20|Faith|4|"));
    }

    @Test
    public void debugButtonOnlyWithDebugSetting() {
        Preferences prefs = Gdx.app.getPreferences("de.cyletro.nn");
        click(12, 6);
        // Without the debug flag, the first button found on the stage is some subclass, not a
        // plain VisImageButton.
        assertFalse(all(VisImageButton.class).get(0).getClass() == VisImageButton.class);
        prefs.putBoolean("debug", true);
        click(12, 6);
        // The menu built by the click while the flag was set keeps its debug button after the
        // reset, and that button is fired next.
        prefs.putBoolean("debug", false);
        all(VisImageButton.class).get(0).fire(new ChangeEvent());
        // Red's explorer at (10, 6) is 2 from (12, 6) and Blue's explorer stands on that tile, so
        // both players see it.
        assertTrue(texts().endsWith("|Debug 12, 6|Explorer of Blue|Red sees it|Blue sees it"));
    }
}
