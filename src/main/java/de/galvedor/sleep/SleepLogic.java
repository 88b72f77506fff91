/*
 * Computes the sleepers needed: 7 players at 30% with 1 ignored gives ceil(2.1)-1 = 2, never below
 * 1.
 */
package de.galvedor.sleep;

final class SleepLogic {

    private SleepLogic() {
    }

    static int required(int players, int ignored, int percentage) {
        int needed = (int) Math.ceil(players * Math.max(0, Math.min(100, percentage)) / 100D);
        return Math.max(1, needed - ignored);
    }
}
