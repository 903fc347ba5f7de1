/*
 * Declares the one call that starts the video server, as a provider service.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

public interface ISRVideoService extends BaseProviderService {

    void startSrVideoServer();
}
