/*
 * Holds two int status codes, upload and download, behind getters only; nothing in the class
 * assigns them, so each reads 0 unless filled in from outside the class.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Upload and download network state of the terminal.
 */
public class NetWorkStatus implements Serializable {
    private int network_upload_status;
    private int network_download_status;

    public int getNetwork_upload_status() {
        return network_upload_status;
    }

    public int getNetwork_download_status() {
        return network_download_status;
    }
}
