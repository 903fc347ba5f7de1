package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * The push-server connection; it is driven only through handerMessage (e.g. "wsconnect").
 */
public interface ISRWebSocketService extends BaseProviderService {
}
