/*
 * Router service that turns error codes into text. Each lookup goes through GetXmlParserUtil with
 * the context passed in, or with the application context that init stored when none is passed, and
 * returns the entry's message or its reason. A string code that is not found comes back as itself,
 * while a prefix and number pair that is not found gives an empty string.
 */
package org.fenratia.json.router;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.json.util.GetXmlParserUtil;

/**
 * The error texts of assets/errorCode.xml. An unknown code gives its own text back.
 */
@Route(path = "/srerrorcode/service")
public class SRErrorCodeServiceImpl implements ISRErrorCodeService {
    /**
     * The application context, so keeping it does not hold an activity; it is null until init
     * runs.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void handerMessage(String endPoint, String message) {
    }

    @Override
    public String getErrorCodeMsg(Context context, boolean isMessage, String code) {
        // A null context argument falls back to the context stored by init.
        ErrCodeInfo info = GetXmlParserUtil.getInstance().getErrorMessage(context == null ? mContext : context, code);
        return info == null ? code : getText(info, isMessage);
    }

    @Override
    public String getErrorCodeMsg(Context context, boolean isMessage, int prefix, int errorCode) {
        ErrCodeInfo info = GetXmlParserUtil.getInstance().getErrorMessage(context == null ? mContext : context, prefix, errorCode);
        // Callers show their own default text for an unknown code.
        return info == null ? "" : getText(info, isMessage);
    }

    private String getText(ErrCodeInfo info, boolean isMessage) {
        // When isMessage is true the message text is returned, and when it is false the reason is
        // returned.
        return isMessage ? info.getMessage() : info.getReason();
    }
}
