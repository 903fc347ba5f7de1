/*
 * Turns layout description files in the app assets into RLayout objects that hold the rectangles
 * for video tiles. getLayoutFileXml chooses the file from the layout mode and getLayoutView parses
 * it with an XmlPullParser into one RLayout and its RLayoutRect list. getLayoutXml wraps the
 * parsed layout as JSON in an EndPointUtil response. Parsing keeps all its state in locals, so the
 * singleton only supplies an instance for the static methods to call getLayoutView on.
 */
package org.fenratia.huijian.video.srlayout.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RPointF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadLayoutXmlUtil {
	public static final String charsetName = "UTF-8";
	private static SRLog log = new SRLog(ReadLayoutXmlUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static ReadLayoutXmlUtil instance = null;
    /**
     * Created lazily under a double-checked lock.
     */
    public static ReadLayoutXmlUtil getInstance(){
        if (instance == null) {
            synchronized (ReadLayoutXmlUtil.class) {
                if (instance == null) {
                    instance = new ReadLayoutXmlUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取自定义的布局框
     *
     * @param context       上下文
     * @param modeid        会场号
     * @param mode          模式 autoMode or lectureMode or fixedScreen
     * @param layoutstyle   布局样式 lectureMode时写死104 fixedScreen时：路数=布局样式
     * @param page          页数
     * @param currentPage   当前页号
     */
    public static RLayout getLayoutFileXml(Context context, int modeid, String mode, int layoutstyle, int page, int currentPage) {
        RLayout rLayout = null;
        String path ="layoutxml/";
        // A null mode returns null without opening any asset.
        if (mode == null) return  rLayout;
        try {
            // Maps the mode to an asset: autoMode and lectureMode each have one file, and
            // fixedScreen has one per tile count. For example, layoutstyle 4 opens
            // layoutxml/fixedScreen_4Count.xml. Any other mode leaves path at the folder prefix.
            if (mode.equals("autoMode")) {
                path += "autoMode.xml";
            } else if (mode.equals("lectureMode")) {
                path += "lectureMode.xml";
                // Lecture layouts always use style 104, both during parsing and in the value
                // stored below.
                layoutstyle = 104;
            } else if (mode.equals("fixedScreen")) {
                path += ("fixedScreen_" + layoutstyle + "Count.xml");
            }
            rLayout = getInstance().getLayoutView(context, path, layoutstyle);
            if (rLayout != null) {
                // These setters run after parsing, so the caller's mode and layoutstyle replace
                // the values getLayoutView derived from the file, such as the rect count.
                rLayout.setModeid(modeid);
                rLayout.setLayoutstyle(layoutstyle);
                rLayout.setLayoutMode(mode);
                rLayout.setCurrentPage(currentPage);
                rLayout.setPage(page);
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets null, or whatever was set before the
            // exception.
            e.printStackTrace();
        }
        return rLayout;
    }

    /**
     * 获取自定义的布局框
     *
     * @param context       上下文
     * @param modeid        会场号
     * @param path          布局路径 获取xml文件路径
     * @param layoutstyle   布局路数
     * @return              布局json数据
     */
    public static String getLayoutXml(Context context, int modeid, String path, int layoutstyle) {
        // Returns an empty string when the file yields no layout. Otherwise the layout is
        // serialized with Gson and wrapped for the layouts:id:rects endpoint.
        RLayout rLayout = getInstance().getLayoutView(context, path, layoutstyle);
        String responseData = "";
        if (rLayout != null) {
            rLayout.setModeid(modeid);
            responseData = EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:rects"),
                    GsonUtil.gsonString(rLayout), EndPointUtil.getResultEntry());
        }
        return responseData;
    }

    /**
     * parseBoolean never throws; it returns true only for "true" in any letter case and false for
     * anything else, including null.
     */
    private boolean strToBoolean(String str) {
        boolean result = false;
        try {
            result = Boolean.parseBoolean(str);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The strTo helpers never throw: a null or malformed value prints the exception and yields 0.
     */
    private double strToDouble(String str) {
        double result = 0;
        try {
            result = Double.parseDouble(str);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private float strToFloat(String str) {
        float result = 0;
        try {
            result = Float.parseFloat(str);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private int strToInt(String str) {
        int result = 0;
        try {
            result = Integer.parseInt(str);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取自定义的布局框
     *
     * @param context       上下文
     * @param path          布局路径 获取xml文件路径
     * @param layoutstyle   布局路数
     */
    public RLayout getLayoutView(Context context, String path, int layoutstyle) {
        // Expects a root element with a mode attribute, list elements with count, col and row, and
        // item elements with index, sizeLevel, x, y, w and h. Returns null if no root or list tag
        // is seen or if the asset cannot be opened.
        InputStream is = null;
        XmlPullParser xmlParser = null;
        RLayout rLayout = null;
        List<RLayoutRect> rectList = null;
        RLayoutRect rLayoutRect = null;
        // Set by each list tag and read by that list's col, row and item handling; only items
        // inside an accepted list are kept.
        boolean isPass = false;
        RectF rectF = null;
        RPointF tempPoint = null;
        RSizeF tempSize = null;
        try {
            is = context.getAssets().open(path);
            xmlParser = Xml.newPullParser();
            xmlParser.setInput(is, charsetName);
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Starts the collecting list; it is dropped after each accepted list and
                        // recreated lazily at the next kept item.
                        rectList = new ArrayList<RLayoutRect>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // The root's mode attribute is stored before any list is read. The list
                        // check below compares against this value from the file, not against the
                        // caller's mode.
                        if (!TextUtils.isEmpty(tag) && XmlConfigure.parser_root.equals(tag)) {
                            if (rLayout == null) {
                                rLayout = new RLayout();
                            }
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                String value = xmlParser.getAttributeValue(i);
                                String cmd = xmlParser.getAttributeName(i);
                                if (!cmd.isEmpty()) {
                                    if (cmd.equals(XmlConfigure.parser_mode)) {
                                        rLayout.setLayoutMode(value);
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(tag) && XmlConfigure.parser_list.equals(tag)) {
                            if (rLayout == null) {
                                rLayout = new RLayout();
                            }
                            // Reset so that a rejected list never inherits acceptance from the
                            // list before it; a list without a count attribute stays rejected.
                            isPass = false;
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                String value = xmlParser.getAttributeValue(i);
                                String cmd = xmlParser.getAttributeName(i);
                                if (!cmd.isEmpty()) {
                                    if (cmd.equals(XmlConfigure.parser_count)) {
                                        int countTemp = strToInt(value);
                                        // In autoMode a file holds one list per tile count, and
                                        // only the list matching layoutstyle passes; a layoutstyle
                                        // at or above MaxLayout selects the MaxLayout list. For
                                        // example, layoutstyle 3 accepts only count="3". In other
                                        // modes every list passes, so the last one wins.
                                        if (rLayout != null && rLayout.getLayoutMode() != null
                                                && rLayout.getLayoutMode().equals("autoMode")) {
                                            if (layoutstyle >= BaseAppConfigure.LayoutMode.MaxLayout) {
                                                if (countTemp == BaseAppConfigure.LayoutMode.MaxLayout) {
                                                    isPass = true;
                                                }
                                            } else {
                                                if (countTemp == layoutstyle) {
                                                    isPass = true;
                                                }
                                            }
                                        } else {
                                            isPass = true;
                                        }
                                        if (isPass) {
                                            rLayout.setCount(countTemp);
                                        }
                                    } else if (cmd.equals(XmlConfigure.parser_col)) {
                                        if (isPass) {
                                            int col = strToInt(value);
                                            rLayout.setCol(col);
                                        }
                                    } else if (cmd.equals(XmlConfigure.parser_row)) {
                                        if (isPass) {
                                            int row = strToInt(value);
                                            rLayout.setRow(row);
                                        }
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(tag) && XmlConfigure.parser_item.equals(tag)) {
                            // Fresh objects for each item, so the rects stored in the list never
                            // share a point or size.
                            rLayoutRect = new RLayoutRect();
                            rectF = new RectF();
                            tempPoint = new RPointF();
                            tempSize = new RSizeF();
                            if (isPass) {
                                for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                    String value = xmlParser.getAttributeValue(i);
                                    String cmd = xmlParser.getAttributeName(i);
                                    if (!cmd.isEmpty()) {
                                        // index is checked on its own, while the remaining names
                                        // share one else-if chain; attributes with any other name
                                        // are ignored.
                                        if (cmd.equals(XmlConfigure.parser_index)) {
                                            int index = strToInt(value);
                                            rLayoutRect.setRectid(index);
                                        }
                                        if (cmd.equals(XmlConfigure.parser_sizeLevel)) {
                                            int sizeLevel = strToInt(value);
                                            rLayoutRect.setSizeLevel(sizeLevel);
                                        }else if (cmd.equals(XmlConfigure.parser_x)) {
                                            float x = strToFloat(value);
                                            tempPoint.setX(x);
                                        }else if (cmd.equals(XmlConfigure.parser_y)) {
                                            float y = strToFloat(value);
                                            tempPoint.setY(y);
                                        }else if (cmd.equals(XmlConfigure.parser_width)) {
                                            float w = strToFloat(value);
                                            tempSize.setW(w);
                                        }else if (cmd.equals(XmlConfigure.parser_height)) {
                                            float h = strToFloat(value);
                                            tempSize.setH(h);
                                        }
                                        // Reattaching after every attribute sets the same objects
                                        // each time, so the rect ends up holding the final x, y, w
                                        // and h.
                                        rectF.setTop_left(tempPoint);
                                        rectF.setSize(tempSize);
                                        rLayoutRect.setRectF(rectF);
                                    }
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An item is added only when its list passed, so items of rejected lists
                        // are dropped here even though objects were built for them.
                        if (XmlConfigure.parser_item.equals(xmlParser.getName()) && rLayoutRect != null
                                && isPass) {
                            if (rectList == null) {
                                rectList = new ArrayList<RLayoutRect>();
                            }
                            rectList.add(rLayoutRect);
                            rLayoutRect = null;
                        }
                        // Closing an accepted list fixes layoutstyle: 104 in lectureMode,
                        // otherwise the number of rects collected, so 4 items give 4.
                        if (XmlConfigure.parser_list.equals(xmlParser.getName()) && isPass && rLayout != null
                                && rectList != null) {
                            if (rLayout.getLayoutMode() != null
                                    && rLayout.getLayoutMode().equals("lectureMode")) {
                                rLayout.setLayoutstyle(104);
                            } else {
                                int count = rectList.size();
                                rLayout.setLayoutstyle(count);
                            }
                            rLayout.setRects(rectList);
                            // Clearing the reference makes a later accepted list build a new list
                            // instead of appending to the one just stored.
                            rectList = null;
                        }
                        break;
                    default:
                        break;
                }
                evtType = xmlParser.next();
            }
            is.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rLayout;
    }

    /**
     * Element and attribute names that getLayoutView matches against.
     */
    class XmlConfigure {
        private static final String parser_root = "root";
        private static final String parser_mode = "mode";
        private static final String parser_list = "list";
        private static final String parser_count = "count";
        private static final String parser_col = "col";
        private static final String parser_row = "row";
        private static final String parser_item = "item";
        private static final String parser_index = "index";
        private static final String parser_videoType = "videoType";
        private static final String parser_isBig = "isBig";
        private static final String parser_sizeLevel = "sizeLevel";
        private static final String parser_pri = "pri";
        private static final String parser_x = "x";
        private static final String parser_y = "y";
        private static final String parser_width = "w";
        private static final String parser_height = "h";
    }
}
