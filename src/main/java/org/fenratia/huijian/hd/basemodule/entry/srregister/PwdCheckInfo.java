/*
 * Serializable holder for password rules: length bounds, forbidden characters, a format
 * expression, case sensitivity and repeated-character limits. It also holds three 0/1 switches,
 * adDomainEnable, passwordEnable and registerEnable. Every field is public and also has a plain
 * getter and setter, so both paths read and write the same values.
 */
package org.fenratia.huijian.hd.basemodule.entry.srregister;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * members changes it, and data serialized under the old shape then fails to load.
 */
public class PwdCheckInfo implements Serializable {
	/**
	 * Matches PwdCheckBean.ConfigPasswordCheck field for field, with the same names and types.
	 */
	public int id;
	public String inputCheck; // 不能输入的字符(回显时应从‘格式验证表达式’中解析出来)
	public int continuous; // 连续重复字符限制（开启后回显”不能超过Y位连续相同字符“）
	public String others; // 其他限制
	public int maxLength; // 最大长度（回显时应从‘格式验证表达式’中解析出来）
	public String formatCheck; // 格式验证表达式
	public int minLength; // 最小长度（回显时应从‘格式验证表达式’中解析出来）
	public int caseSensitive; // 区分大小写
	public int continuousNum; // 连续重复字符长度限制（不能超过Y位连续相同字符,提示时应回显Y）

	// 0:未开启, 1: 开启
	public int adDomainEnable;
	// 0:未开启, 1: 开启
	public int passwordEnable;
	// 0:未开启, 1: 开启
	public int registerEnable;

	public int getAdDomainEnable() {
		return adDomainEnable;
	}

	public int getCaseSensitive() {
		return caseSensitive;
	}

	public int getContinuous() {
		return continuous;
	}

	public int getContinuousNum() {
		return continuousNum;
	}

	public String getFormatCheck() {
		return formatCheck;
	}

	public int getId() {
		return id;
	}

	public String getInputCheck() {
		return inputCheck;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public String getOthers() {
		return others;
	}

	public int getPasswordEnable() {
		return passwordEnable;
	}

	public int getRegisterEnable() {
		return registerEnable;
	}

	public void setAdDomainEnable(int adDomainEnable) {
		this.adDomainEnable = adDomainEnable;
	}

	public void setCaseSensitive(int caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public void setContinuous(int continuous) {
		this.continuous = continuous;
	}

	public void setContinuousNum(int continuousNum) {
		this.continuousNum = continuousNum;
	}

	public void setFormatCheck(String formatCheck) {
		this.formatCheck = formatCheck;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInputCheck(String inputCheck) {
		this.inputCheck = inputCheck;
	}

	/**
	 * Stored without any check against minLength; a value below minLength is kept as given.
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public void setPasswordEnable(int passwordEnable) {
		this.passwordEnable = passwordEnable;
	}

	/**
	 * Any int is stored; nothing here limits it to 0 or 1.
	 */
	public void setRegisterEnable(int registerEnable) {
		this.registerEnable = registerEnable;
	}

}
