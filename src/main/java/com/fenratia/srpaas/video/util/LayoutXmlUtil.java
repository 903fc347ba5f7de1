/*
 * Reads layout files for received layer information through a lazily created single instance.
 * getXmlRlayouts takes the first entry in the layer list and the second if it has one. It passes
 * each entry's modeid, layout mode, style, page and current page to
 * ReadLayoutXmlUtil.getLayoutFileXml and wraps the results in a new RLayouts. Entries after the
 * second are ignored.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.video.srlayout.util.ReadLayoutXmlUtil;

public class LayoutXmlUtil {
	private static LayoutXmlUtil instance;
	static SRLog log = new SRLog(LayoutXmlUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

	private LayoutXmlUtil() {
	}

	/**
	 * 获得实例
	 *
	 * @return 单例
	 */
	public synchronized static LayoutXmlUtil getInstance() {

		// getInstance is synchronized, so concurrent first calls still create only one instance.
		if (instance == null) {
			instance = new LayoutXmlUtil();
		}
		return instance;
	}


	/**
	 * 根据前两个图层的参数读取对应的布局文件
	 *
	 * @param context 上下文
	 * @param layouts 接收到的图层信息
	 * @return 读取到的图层信息，layouts 中没有图层列表时为 null
	 */
	public RLayouts getXmlRlayouts(Context context, RLayouts layouts) {

		List<RLayout> layout_TempList = new ArrayList<RLayout>();

		// A null list gives null. An empty list gives an RLayouts whose list is empty.
		if (layouts.getLayouts() == null) {
			log.E("tv多分屏业务......接收到的rLayouts is   null  ！！！");
			return null;
		}

		// The loop covers the whole list, but only indexes 0 and 1 act; a list of 3 layers yields
		// 2 results.
		for (int i = 0; i < layouts.getLayouts().size(); i++) {
			if (i == 0) {
				int modeid = layouts.getLayouts().get(0).modeid;
				String layoutMode = layouts.getLayouts().get(0).getLayoutMode();
				int page = layouts.getLayouts().get(0).getPage();
				int layoutstyle = layouts.getLayouts().get(0).getLayoutstyle();
				int currentPage = layouts.getLayouts().get(0).getCurrentPage();
				// The style goes before page in this call, not in the order the values are read
				// above.
				RLayout layout_one = ReadLayoutXmlUtil.getLayoutFileXml(context, modeid, layoutMode, layoutstyle, page,
						currentPage);
				layout_TempList.add(layout_one);
			}
			if (i == 1) {
				int modeid = layouts.getLayouts().get(1).modeid;
				String layoutMode = layouts.getLayouts().get(1).getLayoutMode();
				int page = layouts.getLayouts().get(1).getPage();
				int layoutstyle = layouts.getLayouts().get(1).getLayoutstyle();
				int currentPage = layouts.getLayouts().get(1).getCurrentPage();
				RLayout layout_one = ReadLayoutXmlUtil.getLayoutFileXml(context, modeid, layoutMode, layoutstyle, page,
						currentPage);
				layout_TempList.add(layout_one);
			}
		}


		// A new RLayouts is returned, and the layouts passed in are left unchanged.
		RLayouts layouts_temp = new RLayouts();

		layouts_temp.setLayouts(layout_TempList);

		return layouts_temp;

	}


}
