/*
 * Declares the registration service: enterprise-code check, account registration, password-rule
 * lookup, password change, and getting and checking verification codes. Every method returns void
 * and takes a RouterCallBack, so results arrive only through that callback.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.service;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * Describe: 注册接口服务,提供给外部调用
 */
public interface ISRRegisterBusinessService extends BaseProviderService {

    /**
     * 验证企业代码是否合法,主验证
     * @param type   1:验证账号  2:重置密码
     * @param account  用户账号
     * @param corporationCode 企业代码
     */
    void checkEnterpriseCode(String type, String account, String corporationCode, RouterCallBack routerCallBack);

    /**
     * 注册用户
     */
    void  register(String corporationCode, AuthInfo authInfo, RouterCallBack routerCallBack);

    /**
     * 获取系统配置
     * @param corporationCode 企业代码
     * @param type 类型
     */
    void getSystemConfigRules(String corporationCode, String type, String appId, String secretKey, RouterCallBack routerCallBack);
    /**
     * resetType is an int, while type here is a String, as in checkEnterpriseCode.
     */
    void changePwd(String token, String userId, String type, String corporationCode, String appId, String newPw, int resetType, RouterCallBack routerCallBack);

    /**************获取验证码、检测验证码***************/
    void getVerifyCode(String verifyType, String corporationCode, int isRegister, String account, RouterCallBack routerCallBack);
    /**
     * Takes the same arguments as getVerifyCode plus nickname.
     */
    void checkVerifyCode(String verifyType, String corporationCode, int isRegister, String account, String nickname, RouterCallBack routerCallBack);
}
