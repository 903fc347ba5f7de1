/*
 * Keeps the figures of one received audio stream, keyed by an int id, with getters only. Nothing
 * in the class sets a field, so without outside filling every number reads 0 and codecName null.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Statistics of one received audio stream.
 */
public class RecvAudioStreamInfo implements Serializable {
    private int id;
    private int bitRate;
    private String codecName;
    private int loseRate;
    private int recCodecChs;
    private int sampleRate;

    public int getId() {
        return id;
    }

    public int getBitRate() {
        return bitRate;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getLoseRate() {
        return loseRate;
    }

    public int getRecCodecChs() {
        return recCodecChs;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
