/*
 * Counts rounds from 1; PlayerMgmt.nextPlayer calls next() each time the turn wraps back to the
 * first player.
 */
package de.cyletro.game;

public class Round {

    private int round = 1;

    public String getRoundString() {
        return "Round " + round;
    }

    public void next() {
        round++;
    }
}
