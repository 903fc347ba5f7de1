package org.fenratia.srpaas.entry;

/**
 * A meeting of the server's meeting list: the app-facing ConferenceInfo.
 */
public class ConferenceInfo extends com.fenratia.srpaas.video.passsdk.manages.ConferenceInfo {
}
