/*
 * Callback with no arguments, invoked when the HDMI screen changes.
 */
package org.fenratia.huijian.hd.basemodule.listener;

public interface onHdmiScreenListener {

    void onHdmiScreenChange();

}
