package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener;

/**
 * Where the start intent leads: 0 login screen, 1 logged in, 2 forced jump.
 */
public interface IntentCallbackListener {

    void onJumpActivity(int type, boolean isAuto);
}
