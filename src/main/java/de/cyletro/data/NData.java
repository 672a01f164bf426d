/*
 * Holds what libGDX Json fills from data.json by field name: resources under ress and unit and
 * building types under types, each keyed by the string other objects store. Both getters return
 * null for a key that isn't in the file.
 */
package de.cyletro.data;

import com.badlogic.gdx.utils.ObjectMap;

import de.cyletro.data.ress.BaseRess;

/** The resources and the unit and building types, read from data/data.json. */
public class NData {

    private ObjectMap<String, BaseRess> ress;
    private ObjectMap<String, NDataObject> types;

    public BaseRess getR(String key) {
        return ress.get(key);
    }

    public NDataObject getType(String key) {
        return types.get(key);
    }
}
