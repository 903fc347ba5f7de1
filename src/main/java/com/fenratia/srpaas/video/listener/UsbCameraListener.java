/*
 * Keeps one shared registry of USB camera observers and passes each attach or detach event for a
 * UsbDevice on to them. Callers get the shared object from getInstance and register or unregister
 * an IUsbCameraListener. Each call to onUsbAttach or onUsbDettach then walks the list in
 * registration order. The list is iterated directly, so listeners must not be added or removed
 * from inside a callback.
 */
package com.fenratia.srpaas.video.listener;

import android.hardware.usb.UsbDevice;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class UsbCameraListener {

    private SRLog log = new SRLog(UsbCameraListener.class.getSimpleName(), BaseAppConfigure.LOG_LEVE);

        /**
         * Created lazily by the first getInstance call and never replaced afterwards.
         */
        private static UsbCameraListener instance = null;
        /**
         * Plain ArrayList with no duplicate check, so a listener registered twice is notified
         * twice per event.
         */
        private List<IUsbCameraListener> usbCameraListener = new ArrayList<>();

    /**
     * Synchronized so that two threads calling this for the first time still create only one
     * instance.
     */
    public static synchronized UsbCameraListener getInstance(){
        if (instance == null){
            instance = new UsbCameraListener();
        }
        return instance;
    }

    public void addUsbCameraListener(IUsbCameraListener usbListener){
        usbCameraListener.add(usbListener);
    }

    public void onUsbAttach(UsbDevice usbDevice){
        for(IUsbCameraListener usbListener : usbCameraListener){
            // Each listener is passed to the log before it is notified. Detach events are not
            // logged.
            UsbCameraListener.this.log.E("onUsbAttach="+"插拔"+"==="+usbListener);
            usbListener.onUsbAttach(usbDevice);
        }
    }

    public void onUsbDettach(UsbDevice usbDevice){
        for(IUsbCameraListener usbListener : usbCameraListener){
            usbListener.onUsbDettach(usbDevice);
        }
    }

    /**
     * Compares by identity and stops at the first match, so a listener added twice stays
     * registered once.
     */
    public void removeUsbCameraListener(IUsbCameraListener usbListener){
        for(Iterator<IUsbCameraListener> iterator = usbCameraListener.iterator();iterator.hasNext();){
            IUsbCameraListener listener = iterator.next();
            if(listener == usbListener){
                iterator.remove();
                break;
            }
        }
    }
    public interface IUsbCameraListener {
        void onUsbAttach(UsbDevice usbDevice);
        void onUsbDettach(UsbDevice usbDevice);
    }

}
