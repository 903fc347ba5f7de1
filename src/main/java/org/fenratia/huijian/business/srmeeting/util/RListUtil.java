/*
 * Reads the asset rList.xml with an XmlPullParser and turns each <list> element into an RList,
 * taking its rType attribute and building an RLevel from the level and type attributes of each
 * nested <item>. Items are added to a pending list as their end tags close, and that list is
 * sorted by ascending level through sortRList and attached when the enclosing </list> closes.
 * Parser and I/O errors are printed, and the lists finished before the error are returned; if the
 * asset cannot be opened, the result is null.
 */
package org.fenratia.huijian.business.srmeeting.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 从 assets 中的 rList.xml 解析 RList 列表
 */
public class RListUtil {

    public static RListUtil instance;

    private static SRLog log = new SRLog(RListUtil.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    /**
     * Tag and attribute names compared with equals, so matching is case-sensitive.
     */
    class XmlConfigure {
        private static final String parser_item = "item";
        private static final String parser_level = "level";
        private static final String parser_type = "type";
        private static final String parser_list = "list";
        private static final String parser_rType = "rType";
        private static final String parser_root = "root";
    }

    /**
     * Encoding handed to the parser's setInput.
     */
    public static final String charsetName = "UTF-8";

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized RListUtil getInstance() {
        if (instance == null) {
            instance = new RListUtil();
        }
        return instance;
    }


    /**
     * For <list rType="2"><item level="3" type="5"/><item level="1" type="7"/></list> this yields
     * one RList with rType 2 and levels [1, 3].
     */
    public List<RList> getRList(Context context) {

        List<RList> rLists = null;
        RList rList = null;
        List<RLevel> rList1 = null;
        RLevel rLevel = null;
        InputStream inStream = null;
        try {
            inStream = context.getAssets().open("rList.xml");

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inStream, charsetName);
            // The first event is START_DOCUMENT, which creates rLists before any tag is seen.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        if (rLists == null) {
                            rLists = new ArrayList<RList>();
                        }
                        break;
                    case XmlPullParser.START_TAG:

                        if (!TextUtils.isEmpty(parser.getName()) && XmlConfigure.parser_list.equals(parser.getName())) {
                            if (rList == null) {
                                rList = new RList();
                            }
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String value = parser.getAttributeValue(i);
                                String key = parser.getAttributeName(i);
                                // Attributes other than rType are ignored.
                                if (!key.isEmpty() && key.equals(XmlConfigure.parser_rType)) {
                                    rList.setRType(StringUtil.StringToInt(value));
                                }
                            }
                        } else if (!TextUtils.isEmpty(parser.getName()) && XmlConfigure.parser_item.equals(parser.getName())) {
                            // A fresh RLevel starts after each </item>; an item opened before the
                            // previous one closed writes into the same object.
                            if (rLevel == null) {
                                rLevel = new RLevel();
                            }
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String value = parser.getAttributeValue(i);
                                String key = parser.getAttributeName(i);
                                if (!key.isEmpty()) {
                                    if (key.equals(XmlConfigure.parser_level)) {
                                        rLevel.setLevel(StringUtil.StringToInt(value));
                                    }
                                    if (key.equals(XmlConfigure.parser_type)) {
                                        rLevel.setType(StringUtil.StringToInt(value));
                                    }
                                }

                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (!TextUtils.isEmpty(parser.getName()) && XmlConfigure.parser_item.equals(parser.getName())) {
                            // Clearing rLevel after adding it makes sure the next item does not
                            // overwrite one already stored.
                            if (rLevel != null) {
                                if (rList1 == null) {
                                    rList1 = new ArrayList<RLevel>();
                                }
                                rList1.add(rLevel);
                                rLevel = null;
                            }

                        }
                        // A list with no items gets a null level list, because sortRList passes
                        // null through; the pending state is then reset for the next list.
                        if (!TextUtils.isEmpty(parser.getName()) && XmlConfigure.parser_list.equals(parser.getName())) {
                            if (rList == null) {
                                rList = new RList();
                            }
                            rList.setRList(sortRList(rList1));
                            rLists.add(rList);
                            rList = null;
                            rList1 = null;
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether parsing finished or failed.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return rLists;
    }

    /**
     * level排序 rList
     */
    public List<RLevel> sortRList(List<RLevel> rLevelList) {
        // Sorts the given list in place and returns that same list.
        if (rLevelList == null) {
            return null;
        }

        // Collections.sort is stable, so levels [3, 1, 3] become [1, 3, 3] with the two 3s kept in
        // file order.
        Collections.sort(rLevelList, new Comparator<RLevel>() {
            @Override
            public int compare(RLevel rLevel, RLevel rLevel1) {
                // Comparing the values with compareTo rather than subtracting them cannot
                // overflow, even for levels far apart with opposite signs.
                return Integer.valueOf(rLevel.getLevel()).compareTo(rLevel1.getLevel());
            }
        });

        return rLevelList;
    }
}
