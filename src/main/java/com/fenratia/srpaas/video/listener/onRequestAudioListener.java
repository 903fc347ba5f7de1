package com.fenratia.srpaas.video.listener;

/**
 * Told when the meeting has got the audio focus it asked for.
 */
public interface onRequestAudioListener {

    void onAudioFocus();
}
