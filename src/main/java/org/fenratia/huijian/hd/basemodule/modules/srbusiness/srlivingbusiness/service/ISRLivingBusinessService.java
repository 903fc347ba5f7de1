package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * Live streams: records that this terminal watches a meeting's live stream.
 */
public interface ISRLivingBusinessService extends BaseProviderService {

    void getLivingRecord(String service, String appId, String token, String confId, String liveId, String clientType, RouterCallBack callback);
}
