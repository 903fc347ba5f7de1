package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * Meetings on the server: the list of an account's meetings, one meeting's details, and whether a
 * meeting has a password.
 */
public interface ISRMeetingBusinessService extends BaseProviderService {

    void getMeetDetailInfo(String domain, String keyid, String keysecret, String phone, String confId, String companyId, RouterCallBack callback);

    void getMeetingHasPwd(String domain, String keyid, String keysecret, String phone, String confId, String thirdConfId, String companyId, RouterCallBack callback);

    void getMeetingList(String domain, String keyid, String keysecret, String phone, String currentPage, String pageSize, RouterCallBack callback);
}
