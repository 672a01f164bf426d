/*
 * A building on the map, with nothing beyond NOnMapObject; MapData keeps buildings in a list of
 * their own.
 */
package de.cyletro.game.map;

public class NMapBuilding extends NOnMapObject {
}
