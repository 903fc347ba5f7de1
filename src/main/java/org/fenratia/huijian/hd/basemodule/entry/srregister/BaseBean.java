/*
 * Carries the status fields of a server reply, all three as strings, with a toString for logging.
 */
package org.fenratia.huijian.hd.basemodule.entry.srregister;

public class BaseBean {

	public String code;  // 000  服务器获取数据成功
	public String errorCode;  //  错误码
	public String isSuccess;   // true 表示 成功
	@Override
	public String toString() {
		return "BaseBean{" + "code='" + code + '\'' + ",errorCode='" + errorCode+ '\'' + ",isSuccess='" + isSuccess+ '\'' + '}';
	}
}
