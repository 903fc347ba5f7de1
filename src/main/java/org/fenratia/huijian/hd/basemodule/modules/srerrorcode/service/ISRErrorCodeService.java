package org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * The text of an error code, from assets/errorCode.xml: found by its code, or by its module
 * (prefix) and number. isMessage picks the text shown to the user (message) or the reason.
 */
public interface ISRErrorCodeService extends BaseProviderService {

    String getErrorCodeMsg(Context context, boolean isMessage, String code);

    String getErrorCodeMsg(Context context, boolean isMessage, int prefix, int errorCode);
}
