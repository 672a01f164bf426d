/*
 * Builds and runs the in-game HUD on its own scene2d Stage: gradient bars, a top-right row of
 * window toggles, a bottom row with unit and building menus and the next-unit/next-player buttons,
 * plus toasts and an info line. createGui must run before every other method except getStage and
 * dispose, because it creates the tables, labels, buttons and toast manager they use. After that,
 * render draws each frame, nextPlayer rebuilds the menus for the active player, showBottomMenuFor
 * fills them for a selected tile, and setActiveAction swaps them for a cancel button. All these
 * share unitMenu, buildMenu and overviewMenu, which are emptied through resetObjectMenu before
 * each refill.
 */
package de.cyletro.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.kotcrab.vis.ui.util.ToastManager;
import com.kotcrab.vis.ui.widget.Tooltip;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisImageTextButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisWindow;
import com.kotcrab.vis.ui.widget.toast.ToastTable;

import de.cyletro.actions.base.GAction;
import de.cyletro.core.NN;
import de.cyletro.data.ress.BaseRess;
import de.cyletro.game.S;
import de.cyletro.game.map.DebugWindow;
import de.cyletro.game.map.NMapBuilding;
import de.cyletro.game.map.NMapUnit;
import de.cyletro.menu.MenuWindow;
import de.cyletro.quests.WindowQuest;
import de.cyletro.research.ResearchWindow;
import de.cyletro.towns.Town;
import de.cyletro.towns.TownWindow;
import de.cyletro.ui.YChangeListener;
import de.cyletro.ui.YIcons;
import de.cyletro.ui.YTextDialogMgmt;
import de.cyletro.ui.elements.YGameImageButton;
import de.cyletro.ui.window.YNotificationSaver;
import de.cyletro.ui.window.YWindow;
import de.cyletro.util.YSettings;
import de.cyletro.util.YSounds;

public class NGui {

    /**
     * Four layout slots: overviewMenu sits top-left, mainMenu top-right, unitMenu bottom-left and
     * buildMenu bottom-right of the root table.
     */
    private Table overviewMenu, mainMenu, unitMenu, buildMenu;
    /**
     * Holds every top-right button under the keys "overview", "research", "quest" and "main", so
     * nextPlayer can show only the subset named by the active player's visible menu.
     */
    private ObjectMap<String, YGameImageButton> mainMenuButtons;
    /**
     * Created with the object, so getStage works even before createGui.
     */
    private Stage stage = new Stage();
    private VisLabel timeLabel, lblInfo;
    private YGameImageButton nextPlayer, nextUnit;
    private VisImageTextButton btnActionCancel;
    private ToastManager toasts;
    private YTextDialogMgmt dialog;
    private Image imgInfo;

    /**
     * Builds the widgets first and only then the toast manager and dialog helper.
     */
    public void createGui() {
        createBars();

        // Layout
        Table root = new Table();

        // The root is a three-column grid: overview, empty, main menu on top; a growing middle
        // cell; then unit menu, next buttons, build menu at the bottom.
        overviewMenu = new Table();
        // The time label is built here but shown only when showBottomMenuFor finds a visible tile
        // with no unit or building.
        timeLabel = new VisLabel("?");
        root.add(overviewMenu).align(Align.topLeft);

        createMenuButton();
        root.add();
        root.add(mainMenu).align(Align.topRight).row();
        root.add();
        // This growing cell takes all spare space, which pushes the first row to the top edge and
        // the last row to the bottom edge.
        root.add().grow();
        root.add().row();
        unitMenu = new Table();
        buildMenu = new Table();

        // Dims itself to half alpha when the active player has no unit with AP left; nextPlayer
        // restores full alpha.
        nextUnit = new YGameImageButton("Next Unit", 323, 57) {
            @Override
            public void pressAction() {
                MapScreen.get().setActiveAction(null);
                if (S.actPlayer().showNextUnit()) {
                    YSounds.pClick();
                    nextUnit.getColor().a = 1.0f;
                } else {
                    YSounds.pBuzzer();
                    addToast(new YNotificationSaver("No unit with AP left. Finish your round.", null, 323));
                    nextUnit.getColor().a = 0.5f;
                }
            }
        };

        // Clears any pending action and closes all windows and toasts before the player list
        // advances, so nothing from the previous player stays on screen.
        nextPlayer = new YGameImageButton("Next Player", 220, 62) {
            @Override
            public void pressAction() {
                MapScreen.get().setActiveAction(null);
                YSounds.pClick();
                closeAllWindow();
                MapScreen.get().getData().getPlayers().nextPlayer();

            }
        };

        Table next = new Table();
        next.add(nextUnit);
        next.add(nextPlayer);

        // Called while the menu tables are still empty; it also clears overviewMenu.
        resetObjectMenu();
        root.add(unitMenu).align(Align.bottomLeft);
        root.add(next).align(Align.bottom);
        root.add(buildMenu).align(Align.bottomRight);

        root.setFillParent(true);
        stage.addActor(root);
        // The info image, label and cancel button are not placed in the root; setActiveAction adds
        // them into unitMenu and buildMenu while an action is pending.
        imgInfo = new Image();
        imgInfo.setVisible(false);
        lblInfo = new VisLabel("?");
        lblInfo.setVisible(false);
        btnActionCancel = new VisImageTextButton("?", YIcons.getIconI(7).getDrawable());
        // A capture listener, so the cancel fires on the button's change event before any normal
        // listener runs.
        btnActionCancel.addCaptureListener(new YChangeListener() {
            @Override
            public void changedY(Actor actor) {
                MapScreen.get().setActiveAction(null);
            }
        });
        btnActionCancel.setVisible(false);

        toasts = new ToastManager(stage);
        toasts.setAlignment(Align.topLeft);
        // The screen padding follows the GUI scale; for example a scale of 32 gives 40 pixels.
        toasts.setScreenPadding((int) (1.25f * YSettings.getGuiScale()));

        dialog = new YTextDialogMgmt();
    }

    public void setInfo(String text, Drawable ico) {
        setInfo(text, ico, null);
    }

    /**
     * A null text hides both image and label; otherwise a null color falls back to white for both.
     */
    public void setInfo(String text, Drawable ico, Color c) {
        if (text == null) {
            lblInfo.setVisible(false);
            imgInfo.setVisible(false);
        } else {
            lblInfo.setText(text);
            lblInfo.setVisible(true);
            lblInfo.setColor(c != null ? c : Color.WHITE);
            imgInfo.setDrawable(ico);
            imgInfo.setVisible(true);
            imgInfo.setColor(c == null ? Color.WHITE : c);
        }
    }

    /**
     * Fills only mainMenuButtons; the buttons go into mainMenu later, when nextPlayer runs.
     */
    private void createMenuButton() { // upper right
        mainMenu = new Table();

        mainMenuButtons = new ObjectMap<String, YGameImageButton>();

        YGameImageButton overviewButton = new YGameImageButton("Overview", 210, 43) {
            @Override
            public void pressAction() {
                // checkToOpenWindow plays a sound and closes an open window of this class, so
                // pressing a button twice toggles its window.
                if (checkToOpenWindow(KingdomOverviewWindow.class)) {
                    stage.addActor(new KingdomOverviewWindow());
                }
            }
        };
        mainMenuButtons.put("overview", overviewButton);

        YGameImageButton researchButton = new YGameImageButton("Research", 382, 46) {
            @Override
            public void pressAction() {
                if (checkToOpenWindow(ResearchWindow.class)) {
                    stage.addActor(new ResearchWindow());
                }
            }
        };
        mainMenuButtons.put("research", researchButton);

        YGameImageButton questButton = new YGameImageButton("Quests", 193, 45) {
            @Override
            public void pressAction() {
                if (checkToOpenWindow(WindowQuest.class)) {
                    stage.addActor(new WindowQuest());
                }
            }
        };
        mainMenuButtons.put("quest", questButton);

        YGameImageButton mainButton = new YGameImageButton("Main Menu", 83, 131) {
            @Override
            public void pressAction() {
                if (checkToOpenWindow(MenuWindow.class)) {
                    stage.addActor(new MenuWindow(MapScreen.get(), stage));
                }
            }
        };
        mainMenuButtons.put("main", mainButton);
    }

    /**
     * Needs createGui to have run first, since it writes to timeLabel, mainMenu and nextUnit.
     */
    public void nextPlayer() {
        timeLabel.setText(S.actPlayer().getName() + " | " +
                MapScreen.get().getData().getRound().getRoundString());
        mainMenu.clearChildren();
        // The order of keys from getVisibleMenu sets the order of the buttons from left to right.
        for (String s : S.actPlayer().getVisibleMenu())
            mainMenu.add(mainMenuButtons.get(s));
        mainMenu.invalidate();
        nextUnit.getColor().a = 1.0f;
        resetObjectMenu();
    }

    /**
     * Empties all three menus; unitMenu and buildMenu are invalidated so their tables lay out
     * again.
     */
    public void resetObjectMenu() {
        unitMenu.clearChildren();
        unitMenu.invalidate();
        buildMenu.clearChildren();
        buildMenu.invalidate();
        overviewMenu.clearChildren();
    }

    public void render(float delta) {
        // The step is capped at 1/30 s; a 0.1 s frame still advances the actions by only about
        // 0.033 s.
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();
    }

    /**
     * Stretches two gradient textures horizontally across the screen, one at the top and one left
     * at y 0.
     */
    private void createBars() {
        final float scale = YSettings.getGuiScale();
        final String folder = YSettings.getGuiScaleFolder();

        Image top = new Image(NN.asset().getT(folder + "/icons/verlauf.png"));
        // The x-scale is (width + 1) / scale; at width 1280 and scale 40 that is 32.025, and the
        // y-scale stays 1.
        top.setScale((Gdx.graphics.getWidth() + 1) / scale, 1f);
        top.setY(Gdx.graphics.getHeight() - scale);
        stage.addActor(top);

        Image topB = new Image(NN.asset().getT(folder + "/icons/verlaufB.png"));
        topB.setScale((Gdx.graphics.getWidth() + 1) / scale, 1f);
        stage.addActor(topB);
    }

    /**
     * Matches exact classes among the stage's direct children only; subclasses and nested actors
     * do not count.
     */
    private boolean windowIsOpen(Class windowClass) {
        for (Actor actor : stage.getActors()) {
            if (actor.getClass().equals(windowClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the caller should create a new window; if one is open it plays the
     * cancel sound and closes it instead.
     */
    private boolean checkToOpenWindow(Class windowClass) {
        if (windowIsOpen(windowClass)) {
            YSounds.pCancel();
            closeWindow(windowClass);
            return false;
        } else {
            YSounds.pClick();
            return true;
        }
    }

    private void closeWindow(Class windowClass) {
        // iterate over a copy, removing shifts the stage's actor list
        for (Actor actor : new Array<Actor>(stage.getActors())) {
            if (actor.getClass().equals(windowClass))
                actor.remove();
        }
    }

    /**
     * Removes every Window subclass, then drops all toasts.
     */
    private void closeAllWindow() {
        // iterate over a copy, removing shifts the stage's actor list
        for (Actor actor : new Array<Actor>(stage.getActors())) {
            if (actor instanceof Window) actor.remove();
        }

        toasts.clear();
    }

    public void dispose() {
        stage.dispose();
    }

    /**
     * Unlike closeAllWindow, this checks VisWindow, not Window.
     */
    public boolean anyWindowIsOpen() {
        for (Actor actor : stage.getActors()) {
            if (actor instanceof VisWindow) return true;
        }
        return false;
    }

    public void resize(int width, int height) {
        // false keeps the camera where it is instead of recentring it.
        stage.getViewport().update(width, height, false);
        toasts.resize();
    }

    /**
     * Texts over 50 characters are cut into 50-character lines, even mid-word. A 120-character
     * text loops 120/50+1 = 3 times: chars 0–49 and 50–99 each end with a newline, and on the
     * third pass 150 >= 120, so the rest from 100 is added without one.
     */
    public void addToast(YNotificationSaver note) {
        String text = note.getText();
        if (text.length() > 50) {
            String textC = text;
            text = "";
            for (int i = 0; i < textC.length() / 50 + 1; i++) {
                if (i * 50 + 50 >= textC.length()) {
                    text += textC.substring(i * 50);
                } else
                    text += textC.substring(i * 50, (i + 1) * 50) + "\n";
            }
        }

        // The toast shows the note's icon beside the wrapped text for the note's time.
        ToastTable toast = new ToastTable();
        toast.add(note.getIcon());
        toast.add(text);
        toasts.show(toast, note.getTime());
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Rebuilds the three menus for tile (x, y); nothing is added if the active player's visibility
     * value there is 0.
     */
    public void showBottomMenuFor(int x, int y) {
        resetObjectMenu();
        // Check if visible?
        if (S.actPlayer().getMapData(MapData.EMapData.ISVISIBLE, x, y) != 0) {

            final NMapUnit unit = MapScreen.get().getData().getUnit(x, y);
            if (unit != null) {
                // The name button opens an info window for the unit on the map stage.
                VisImageTextButton vis = new VisImageTextButton(unit.getName(), unit.getDataObject().getIcon().getDrawable());
                vis.addListener(new YChangeListener() {
                    @Override
                    public void changedY(Actor actor) {
                        YWindow win = new YWindow(unit.getName());
                        win.addTitleIcon(unit.getDataObject().getIcon());
                        win.add(unit.getInfoPanel());
                        win.pack();
                        MapScreen.get().getStage().addActor(win);
                    }
                });
                unitMenu.add(vis);

                // Only the owner gets action buttons, or a disabled progress button while the unit
                // is still in training.
                if (unit.getPlayer() == S.actPlayer()) {
                    if (unit.isFinish()) {
                        for (GAction g : unit.getDataObject().getActiveActions()) {
                            Actor actionButton = g.getActionButton(S.actPlayer(), unit, x, y);
                            // A null button means this action offers nothing here, so it is
                            // skipped.
                            if (actionButton != null)
                                unitMenu.add(actionButton);
                        }
                    } else {
                        VisImageTextButton t = new VisImageTextButton(
                                unit.getBuildtimeProcent() + "% under training", YIcons.getIconI(132).getDrawable());
                        t.setTouchable(Touchable.disabled);
                        unitMenu.add(t);
                    }
                }
            }

            final NMapBuilding building = MapScreen.get().getData().getBuilding(x, y);
            if (building != null) {
                // Buildings get the same owner-only actions or progress button as units; the name
                // button comes after them.
                if (building.getPlayer() == S.actPlayer()) {
                    if (building.isFinish()) {
                        for (GAction g : building.getDataObject().getActiveActions()) {
                            Actor actionButton = g.getActionButton(S.actPlayer(), building, x, y);
                            if (actionButton != null)
                                buildMenu.add(actionButton);
                        }
                    } else {
                        VisImageTextButton t = new VisImageTextButton(
                                building.getBuildtimeProcent() + "% under construction", YIcons.getIconI(223).getDrawable());
                        t.setTouchable(Touchable.disabled);
                        buildMenu.add(t);
                    }
                }

                VisImageTextButton vis = new VisImageTextButton(building.getName(), building.getDataObject().getIcon().getDrawable());
                vis.addListener(new YChangeListener() {
                    @Override
                    public void changedY(Actor actor) {
                        YWindow win = new YWindow(building.getName());
                        win.addTitleIcon(building.getIcon());
                        win.add(building.getInfoPanel());
                        win.pack();
                        MapScreen.get().getStage().addActor(win);
                    }
                });
                buildMenu.add(vis);

            }

            // Town information
            overviewMenu.clearChildren();
            // The debug button only exists when debug mode is on.
            if (YSettings.isDebug()) {
                VisImageButton vis = new VisImageButton(YIcons.getIconI(643).getDrawable(), "Debug Window");
                vis.addListener(new YChangeListener() {
                    @Override
                    public void changedY(Actor actor) {
                        MapScreen.get().getStage().addActor(new DebugWindow(x, y));
                    }
                });
                overviewMenu.add(vis);
            }

            // The town comes from the unit when there is one, else from the building.
            if (unit != null || building != null) {

                final Town t = (unit == null ? building : unit).getTown();

                if (t != null) {
                    VisImageTextButton vis = new VisImageTextButton(t.getName(), t.getIcon().getDrawable());
                    vis.addListener(new YChangeListener() {
                        @Override
                        public void changedY(Actor actor) {
                            MapScreen.get().getStage().addActor(new TownWindow(t));
                        }
                    });
                    overviewMenu.add(vis);
                    // The owner sees the worker count and then the town's resources; others see
                    // only the owning player's name.
                    if (t.getPlayer() == S.actPlayer()) {
                        BaseRess ress = S.nData().getR("worker");
                        Image icon = ress.getIcon();
                        new Tooltip.Builder(ress.getName()).target(icon).build();
                        overviewMenu.add(icon);
                        overviewMenu.add(new VisLabel(t.getRess("worker") + "/" + t.getRess("workermax") + "  "));
                        // Icons of main Resses
                        int max = 5;
                        for (String key : t.getRessTypes()) {
                            ress = S.nData().getR(key);
                            if (ress.getMarketCost() == 0) continue;
                            icon = ress.getIcon();
                            new Tooltip.Builder(ress.getName()).target(icon).build();
                            overviewMenu.add(icon);
                            overviewMenu.add(new VisLabel(t.getRess(key) + "  "));
                            max--;
                            if (max == 0) {
                                break;
                            }

                        }

                    } else
                        overviewMenu.add(new VisLabel(" part of " + t.getPlayer().getName()));
                } else {
                    // A unit or building with no town gets a fixed icon and a "No Town" label.
                    overviewMenu.add(YIcons.getIconI(404));
                    overviewMenu.add(new VisLabel("No Town"));
                }

            } else {
                overviewMenu.add(timeLabel);

            }

        }
    }

    /**
     * A null action hides the cancel button and leaves the menus empty. Otherwise, after clearing,
     * the info image and label go into unitMenu and a cancel button labelled and iconed with the
     * action into buildMenu.
     */
    public void setActiveAction(GAction baseAction) {
        if (baseAction == null) {
            btnActionCancel.setVisible(false);
            resetObjectMenu();
        } else {
            btnActionCancel.setText("Cancel '" + baseAction.getName() + "'");
            btnActionCancel.getStyle().imageUp = baseAction.getIcon().getDrawable();
            btnActionCancel.getStyle().imageDown = baseAction.getIcon().getDrawable();
            btnActionCancel.setVisible(true);
            resetObjectMenu();
            unitMenu.add(imgInfo);
            unitMenu.add(lblInfo);
            buildMenu.add(btnActionCancel);
        }
    }

    public YTextDialogMgmt getDialog() {
        return dialog;
    }
}
