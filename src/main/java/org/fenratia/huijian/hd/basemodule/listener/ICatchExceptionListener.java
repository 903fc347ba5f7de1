/*
 * Single-method callback; exceptionNotif takes no arguments and returns nothing.
 */
package org.fenratia.huijian.hd.basemodule.listener;

public interface ICatchExceptionListener {

    void exceptionNotif();
}
