/*
 * Turns a PwdCheckInfo password policy into rules, either listing them for display or testing one
 * password against them. Both passwordCheck overloads use the same helpers. getFormatCheck turns a
 * four-flag string into chained regex lookaheads plus message codes, and getInputCheck looks for
 * the user's account, name, mobile number and email inside the password. Each rule is reported as
 * a FormatInfo whose first argument is a type from 1 to 6: length, length plus character classes,
 * forbidden substrings, personal data, a case variant of personal data, and runs of consecutive
 * characters. isEmail and isPhone are standalone syntax checks.
 */
package org.fenratia.huijian.business.srRegister.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srregister.FormatInfo;
import org.fenratia.huijian.hd.basemodule.entry.srregister.PwdCheckInfo;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class PwdCheckUtil {
    static SRLog log = new SRLog(PwdCheckUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    // Length of the longest run of ascending, descending or equal neighbouring characters
    private static int continuous(char[] arr){
            // curIndA counts +1 steps, curIndB counts -1 steps and curIndC counts zero steps. Each
            // step resets the other two counters, and any larger jump resets all three. Adding 1
            // to the step count gives a character count: "x1234" returns 4, and an empty or
            // one-character array returns 1.
            int curIndA, curIndB, curIndC, maxNum, flaG;
            curIndA = curIndB = curIndC = maxNum = flaG = 0;
            for(int i = 0 ;  i < arr.length ; i++){
                if(i == arr.length-1){
                    break;
                }
                flaG = arr[i+1]-arr[i];
                if(flaG == 1){
                    curIndA++;
                    curIndB = 0;
                    curIndC = 0;
                }else if(flaG == 0){
                    curIndC++;
                    curIndB=0;
                    curIndA=0;
                }else if(flaG == -1){
                    curIndB++;
                    curIndA=0;
                    curIndC = 0;
                }else{
                    curIndA=0;
                    curIndB=0;
                    curIndC=0;
                }
                maxNum = maxNum > curIndA ? maxNum : curIndA;
                maxNum = maxNum > curIndB ? maxNum : curIndB;
                maxNum = maxNum > curIndC ? maxNum : curIndC;
            }
            return maxNum+1;
    }

    /**
     * Reads the first four characters of str as flags for upper case, lower case, digit and a
     * character that is neither word nor space, so str needs at least four characters. Each set
     * flag adds a lookahead and a code from 0 to 3 to msg. For "1010" the result is type 2, format
     * "(?=.*?[A-Z])(?=.*?[0-9])" and msg "0、2"; "0000" gives null.
     */
    private static FormatInfo getFormatCheck(String str){
        if(!StringUtil.isEmptyOrNull(str)){
            String format = "";
            String msg = "";
            if(str.charAt(0) == '1'){
                format += "(?=.*?[A-Z])";
               msg = "0";
            }
            if(str.charAt(1) == '1'){
                format += "(?=.*?[a-z])";
                if(!StringUtil.isEmptyOrNull(msg)){
                    msg += "、1";
                }else {
                    msg = "1";
                }
            }
            if(str.charAt(2) == '1'){
                format += "(?=.*?[0-9])";
                if(!StringUtil.isEmptyOrNull(msg)){
                    msg += "、2";
                }else {
                    msg = "2";
                }
            }
            if(str.charAt(3) == '1'){
                format += "(?=.*?[^\\w\\s])";
                if(!StringUtil.isEmptyOrNull(msg)){
                    msg += "、3";
                }else {
                    msg = "3";
                }
            }
            if(!StringUtil.isEmptyOrNull(format)){
                return new FormatInfo(2, format, msg);
            }
        }
        return null;

    }
    // flag is false when the password contains one of the checked, non-empty fields
    private static FormatInfo getInputCheck(String str, String pwd, String account, String name,String mobileNum,String emailAddress){
        if(!StringUtil.isEmptyOrNull(str)){
            boolean flag = true;
            String msg = "";
            if(str.charAt(0) == '1'){
                if(pwd.contains(account) && !StringUtil.isEmptyOrNull(account)){
                    flag = false;
                }
                msg = "4";
            }
            if(str.charAt(1) == '1'){
                if(!StringUtil.isEmptyOrNull(msg)){
                    msg += "、5";
                }else {
                    msg = "5";
                }
                if(pwd.contains(name) && !StringUtil.isEmptyOrNull(name)){
                    flag = false;
                }
            }
            if(str.charAt(2) == '1'){
                if(!StringUtil.isEmptyOrNull(msg)){
                    msg += "、6";
                }else {
                    msg = "6";
                }
                if(pwd.contains(mobileNum) && !StringUtil.isEmptyOrNull(mobileNum)){
                    flag = false;
                }
            }
            if(str.charAt(3) == '1'){
                if(!StringUtil.isEmptyOrNull(msg)){
                    msg += "、7";
                }else {
                    msg = "7";
                }
                if(pwd.contains(emailAddress) && !StringUtil.isEmptyOrNull(emailAddress)){
                    flag = false;
                }
            }
            if(!StringUtil.isEmptyOrNull(msg)){
                return new FormatInfo(4, "" + flag, msg);
            }
        }
        return null;
    }

    /**
     * Lists the rules in a fixed order: length, as type 1 or as type 2 with the class codes;
     * forbidden substrings, with their commas shown as 、; personal-data codes; case; and the run
     * limit when continuousNum is positive. A null policy gives null.
     */
    public static List<FormatInfo> passwordCheck(PwdCheckInfo pwdCheckInfo){
        if(pwdCheckInfo != null){
            List<FormatInfo> list = new ArrayList<FormatInfo>();
            int minLength = pwdCheckInfo.getMinLength();
            int maxLength = pwdCheckInfo.getMaxLength();


            FormatInfo mFormatCheckInfo = getFormatCheck(pwdCheckInfo.getFormatCheck());
            if (mFormatCheckInfo == null) {
                list.add(new FormatInfo(1, minLength, maxLength));

            }else{
                list.add(new FormatInfo(2, minLength, maxLength, mFormatCheckInfo.getFormatMsg()));
            }

            String others = pwdCheckInfo.getOthers();
            if(!StringUtil.isEmptyOrNull(others)){
                list.add(new FormatInfo(3, others.replaceAll(",", "、")));
            }
            // Passes empty fields, so only the message codes are used and flag stays true.
            mFormatCheckInfo = getInputCheck(pwdCheckInfo.getInputCheck(), "", "", "", "", "");

            if(mFormatCheckInfo != null){
                list.add(new FormatInfo(4, mFormatCheckInfo.getFormatMsg()));
            }

            if (pwdCheckInfo.getCaseSensitive() == 1) {
                list.add(new FormatInfo(5, ""));
            }
            if (pwdCheckInfo.getContinuous() == 1 && pwdCheckInfo.getContinuousNum() > 0) {
                list.add(new FormatInfo(6, pwdCheckInfo.getContinuousNum()+""));
            }
            return list;
        }
        return null;
    }

    /**
     * Returns the first rule broken, or null when every check passes. Length and character classes
     * are judged together, so either failure reports type 2 when a format is set and type 1
     * otherwise.
     */
    public static FormatInfo passwordCheck(PwdCheckInfo pwdCheckInfo, String password, String account, String name,String mobileNum,String emailAddress){
        if(pwdCheckInfo == null){
            return null;
        }
        int length = password.length();
        int minLength = pwdCheckInfo.getMinLength();
        int maxLength = pwdCheckInfo.getMaxLength();
        boolean isMatch = true;
        if(length > maxLength || length < minLength){
            isMatch = false;
        }
        String msg = "";
        FormatInfo mFormatCheckInfo = getFormatCheck(pwdCheckInfo.getFormatCheck());
        if(mFormatCheckInfo != null){
            String formatCheckInfo = mFormatCheckInfo.getFormat();
            msg = mFormatCheckInfo.getFormatMsg();
            // find() succeeds only if each required class appears somewhere. For example,
            // "(?=.*?[A-Z])(?=.*?[0-9])" accepts "ab3C" and rejects "abc3".
            if (!Pattern.compile(formatCheckInfo).matcher(password).find()) {
                isMatch = false;
            }
        }
        if (isMatch == false) {
            if (!StringUtil.isEmptyOrNull(msg)) {
                return new FormatInfo(2, minLength, maxLength, msg);
            }
            return new FormatInfo(1, minLength, maxLength);
        }
        String others = pwdCheckInfo.getOthers();
        if(!StringUtil.isEmptyOrNull(others)){
            // Any comma-separated entry found in the password rejects it, and the message lists
            // every entry.
            String[] strList = others.split(",");
            for(String str : strList){
                if(password.contains(str)){
                    return new FormatInfo(3, others.replaceAll(",", "、"));
                }
            }
        }
        mFormatCheckInfo = getInputCheck(pwdCheckInfo.getInputCheck(), password, account, name, mobileNum, emailAddress);
        if(mFormatCheckInfo != null){
            // getInputCheck stores its result as the string "true" or "false" in the format field.
            if(mFormatCheckInfo.getFormat().equals("false")){
                return new FormatInfo(4, mFormatCheckInfo.getFormatMsg());
            }
        }

        // Rejects a field that appears in the password only in a different case. For account "Tom"
        // and password "xTOMx", the password does not contain "Tom", but p2 is "xtomx", which
        // contains "tom". The mobile number is not checked here.
        if (1 == pwdCheckInfo.getCaseSensitive()) {
            String p2 = password.toLowerCase();
            if ((!StringUtil.isEmptyOrNull(account) && !password.contains(account) && p2.contains(account.toLowerCase()))
                    || (!StringUtil.isEmptyOrNull(name) && !password.contains(name) && p2.contains(name.toLowerCase()))
                    || (!StringUtil.isEmptyOrNull(emailAddress) && !password.contains(emailAddress) && p2.contains(emailAddress.toLowerCase()))) {
                return new FormatInfo(5, "");
            }
        }

        // With continuousNum 3, "ab123" has a run of 3 and is rejected, while "a1b2" has a longest
        // run of 1 and passes.
        if (1 == pwdCheckInfo.getContinuous()) {

            int continuous = continuous(password.toCharArray());
            int continuousNum = pwdCheckInfo.getContinuousNum();
            if (continuous >= continuousNum) {
                return new FormatInfo(6, continuousNum+"");
            }
        }
        return null;
    }

    public static boolean isEmail(String email) {
        if (!StringUtil.isEmptyOrNull(email)) {
            String first = email.substring(0, 1);
            if (!StringUtil.isEmptyOrNull(first) && first.matches("[a-zA-Z0-9]")) {
                String regex="[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-zA-Z]+";
                if(email.matches(regex)){
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Checks only that the string starts with "1" and is exactly 11 characters long; the other ten
     * characters are not tested.
     */
    public static boolean isPhone(String phone) {
        if (!StringUtil.isEmptyOrNull(phone)) {
           String first = phone.substring(0, 1);
            if (!StringUtil.isEmptyOrNull(first)) {
                if(first.equals("1")){
                    if(phone.length() == 11){
                        return true ;
                    }

                }
            }
        }
        return false;
    }
}
