/*
 * Two independent checks that can run in any order: whether the microphone can be opened and
 * started for recording, and whether a call is ringing or in progress.
 */
package com.hikvision.cloud.util

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.telephony.TelephonyManager

object ValidCheckUtil {
    /**
     * Opens a mono 44100 Hz recorder with a 44100-byte buffer. It returns false if the recorder
     * was not idle at first, did not enter the recording state, or threw IllegalStateException.
     * Once the recorder is constructed, the finally block releases it on every path.
     */
    fun validateMicAvailability(): Boolean {
        var available = true
        val _recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_DEFAULT, 44100
        )
        try {
            if (_recorder.recordingState != AudioRecord.RECORDSTATE_STOPPED) {
                available = false
            }
            _recorder.startRecording()
            if (_recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                _recorder.stop()
                available = false
            }
            _recorder.stop()
        } catch (e: IllegalStateException) {
            available = false
        } finally {
            _recorder.release()
        }
        return available
    }

    fun isTelephonyCalling(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Both the off-hook and ringing states count as a call, so an incoming call that is not
        // yet answered also returns true.
        return TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.callState ||
                TelephonyManager.CALL_STATE_RINGING == telephonyManager.callState
    }
}
