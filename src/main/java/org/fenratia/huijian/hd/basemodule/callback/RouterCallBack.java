package org.fenratia.huijian.hd.basemodule.callback;

import android.content.Context;

/**
 * Result of a router service call: the status (200 on success) and its values, or an error.
 */
public interface RouterCallBack {

    void onRouterCallBackResult(Context context, int status, Object... objects);

    void onRouterCallBackError(RouterError routerError);
}
