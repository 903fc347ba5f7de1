/*
 * Two ints, talk_id and energy, with getters only; unset they read 0.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Voice activity of a terminal.
 */
public class VoiceActiveInfo implements Serializable {
    private int talk_id;
    private int energy;

    public int getTalk_id() {
        return talk_id;
    }

    public int getEnergy() {
        return energy;
    }
}
