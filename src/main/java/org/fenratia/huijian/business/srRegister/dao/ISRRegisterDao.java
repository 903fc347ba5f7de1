/*
 * Contract for saving registration data from a UserInfo into app storage.
 */
package org.fenratia.huijian.business.srRegister.dao;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;

public interface ISRRegisterDao {
    void setRegisterInfo(Context context, UserInfo userInfo);
}
