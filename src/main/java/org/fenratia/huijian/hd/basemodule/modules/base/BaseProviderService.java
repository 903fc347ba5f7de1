package org.fenratia.huijian.hd.basemodule.modules.base;

import android.content.Context;

/**
 * Base of every service found through the router: init is called on each lookup, handerMessage
 * hands an endpoint and its JSON message to the service.
 */
public interface BaseProviderService {

    void init(Context context);

    void handerMessage(String endPoint, String message);
}
