/*
 * Callback that hands a context and any number of untyped status values to the receiver.
 */
package org.fenratia.huijian.hd.basemodule.callback;

import android.content.Context;

public interface OnLayoutCallBack {
    void onLayoutCallBackResult(Context activity, Object... status);
}
