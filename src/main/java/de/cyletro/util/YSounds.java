/*
 * Plays the named click, buzzer and cancel sounds. play() loads sounds/<name>.wav through
 * Gdx.audio on its first use and keeps the Sound in a static map, so later plays reuse it.
 * Gdx.audio must therefore exist when a sound is first played.
 */
package de.cyletro.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class YSounds {

    private static ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

    public static void pClick() {
        play("click");
    }

    public static void pBuzzer() {
        play("buzzer");
    }

    public static void pCancel() {
        play("cancel");
    }

    private static void play(String name) {
        if (!sounds.containsKey(name))
            sounds.put(name, Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav")));
        sounds.get(name).play();
    }
}
