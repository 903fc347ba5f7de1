/*
 * Linear searches of the error-code list, either by string code or by prefix and numeric code.
 * Each returns the first entry that matches, so with duplicates the earlier entry wins, and null
 * when the list or the code is null or nothing matches.
 */
package org.fenratia.json.util;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;

/**
 * Finds an error in the list read from errorCode.xml; null when it is not there.
 */
public class ParserUtil {

    public static ErrCodeInfo getErrorCode(List<ErrCodeInfo> errorCodeList, String code) {
        if (errorCodeList == null || code == null) {
            return null;
        }
        for (ErrCodeInfo info : errorCodeList) {
            // Calling equals on code means an entry with a null code does not throw; it just does
            // not match.
            if (code.equals(info.getCode())) {
                return info;
            }
        }
        return null;
    }

    public static ErrCodeInfo getErrorCode(List<ErrCodeInfo> errorCodeList, int prefix, int errorCode) {
        if (errorCodeList == null) {
            return null;
        }
        for (ErrCodeInfo info : errorCodeList) {
            // Both numbers must match: prefix 1 with code 404 does not match an entry with prefix
            // 2 and code 404.
            if (info.getPrefix() == prefix && info.getErrorCode() == errorCode) {
                return info;
            }
        }
        return null;
    }
}
