package org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * The terminal's start-up state: the layout mode id of its screen.
 */
public interface ISRInitializebusinessService extends BaseProviderService {

    int getModId();
}
