package org.fenratia.huijian.business.util;

import android.content.Context;

import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * Helpers of the business services: setting values read from properties, and the server domain,
 * which the user enters as "local" or "local,proxy" (each http(s)://host[:port]).
 */
public class SRBusinessUtils {
    private static final Pattern URL_PORT = Pattern.compile("^https?://[A-Za-z0-9._\\-]+(:\\d{1,5})?(/\\S*)?$");
    private static final String SCHEME_SEPARATOR = "://";

    public static boolean getBoolean(String value, boolean defValue) {
        if (StringUtil.isEmptyOrNull(value)) {
            return defValue;
        }
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return true;
        }
        if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return false;
        }
        return defValue;
    }

    public static int getInt(String value, int defValue) {
        if (StringUtil.isEmptyOrNull(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static String getString(String value, String defValue) {
        return StringUtil.isEmptyOrNull(value) ? defValue : value.trim();
    }

    /**
     * The local part of "local,proxy" (the whole text when there is no comma).
     */
    public static String getLocalDomain(String doMain) {
        if (StringUtil.isEmptyOrNull(doMain)) {
            return "";
        }
        int comma = doMain.indexOf(',');
        return (comma < 0 ? doMain : doMain.substring(0, comma)).trim();
    }

    /**
     * The proxy part of "local,proxy" ("" when there is no comma).
     */
    public static String getProxyDomain(String doMain) {
        if (StringUtil.isEmptyOrNull(doMain)) {
            return "";
        }
        int comma = doMain.indexOf(',');
        return comma < 0 ? "" : doMain.substring(comma + 1).trim();
    }

    /**
     * Whether the text is an http(s) address with an optional port, e.g. http://127.0.0.1:8080.
     */
    public static boolean isUrlPort(String url) {
        if (StringUtil.isEmptyOrNull(url) || !URL_PORT.matcher(url).matches()) {
            return false;
        }
        String rest = url.substring(url.indexOf(SCHEME_SEPARATOR) + SCHEME_SEPARATOR.length());
        int colon = rest.indexOf(':');
        int end = rest.indexOf('/');
        if (colon >= 0 && (end < 0 || colon < end)) {
            int port = Integer.parseInt(rest.substring(colon + 1, end < 0 ? rest.length() : end));
            return port > 0 && port <= 65535;
        }
        return true;
    }

    /**
     * Whether the domain in use is the stored proxy domain.
     */
    public static boolean isProxyDoMain(Context context) {
        String proxyDomain = ShareUtil.getInstance().getProxyDomain(context);
        return !StringUtil.isEmptyOrNull(proxyDomain) && proxyDomain.equals(ShareUtil.getInstance().getSharePreferDoMain(context));
    }

    /**
     * scheme://host[:port] of the domain, without any path.
     */
    public static String getServerConfigUrl(String doMain) {
        if (StringUtil.isEmptyOrNull(doMain)) {
            return "";
        }
        int start = doMain.indexOf(SCHEME_SEPARATOR);
        start = start < 0 ? 0 : start + SCHEME_SEPARATOR.length();
        int slash = doMain.indexOf('/', start);
        return slash < 0 ? doMain : doMain.substring(0, slash);
    }

    /**
     * An absolute url as it is; a path is put on the server address.
     */
    public static String downLoadUrl(Context context, String url, String serverUrl) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return serverUrl + (url.startsWith("/") ? "" : "/") + url;
    }

    /**
     * The scheme of an address ("http" when it has none).
     */
    public static String getSplitHttp(String server) {
        if (StringUtil.isEmptyOrNull(server) || !server.contains(SCHEME_SEPARATOR)) {
            return "http";
        }
        return server.substring(0, server.indexOf(SCHEME_SEPARATOR));
    }

    /**
     * The link that invites to a meeting on the local server.
     */
    public static String getInviteURL(Context context) {
        return ShareUtil.getInstance().getLocalDomain(context) + BaseConfiguration.CONNECT_JOIN_URL;
    }

    /**
     * The link that invites to a meeting on the proxy server ("" without a proxy).
     */
    public static String getProxyInviteURL(Context context) {
        String proxyDomain = ShareUtil.getInstance().getProxyDomain(context);
        return StringUtil.isEmptyOrNull(proxyDomain) ? "" : proxyDomain + BaseConfiguration.CONNECT_JOIN_URL;
    }

    /**
     * Through a proxy, only meetings of the proxy's company can be invited to.
     */
    public static boolean isProxyInivte(Context context, String confCompanyID) {
        if (!isProxyDoMain(context)) {
            return true;
        }
        return ShareUtil.getInstance().getCompanyID(context).equals(confCompanyID);
    }
}
