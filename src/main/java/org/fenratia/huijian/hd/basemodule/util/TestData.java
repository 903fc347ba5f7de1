/*
 * Builds canned test messages for a video layout module: layout rectangle sets from fixed
 * coordinate tables, bindings of rectangles to terminals, video-source selections, screen lists,
 * and init and meeting data. Most builders fill entry objects, serialize them with
 * GsonUtil.gsonString, and wrap the result with EndPointUtil.getResponseData or getRequestData
 * under a named endpoint, returning the JSON string. Some return plain objects for a caller to
 * assemble instead, such as getRLayout, getRLayoutOptionList, getRLayouts and
 * getRSelectStreamOptionVideos. The static modId is shared state: most builders stamp it as the
 * mode id, and setModId changes it for every later call. A few methods return fixed JSON strings,
 * and getWitchServer pushes a message straight into EventBusHander.
 */
package org.fenratia.huijian.hd.basemodule.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RInitOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference.RMessageResult;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference.RejoiningInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RPointF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RIPScreenOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RPoint;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RScreen;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RScreenOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RScreens;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RSize;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideos;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RTermVideoOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.MeetingOptions;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * 测试数据
 */
public class TestData {

	/**
	 * Mode id stamped on each layout and binding built here, and on the first entry in the list
	 * builders. It is public and changed by setModId, so a change affects all later calls from any
	 * caller. The second entries in getRLayoutOptionList and getRSelectStreamOptionVideos use a
	 * fixed 10002 instead.
	 */
	public static int modId = 10001;
	/**
	 * Terminal id read by getSelectStreams4. Inside getRLayoutOptionList, a parameter with the
	 * same name hides this field, so that method never sees the value 5.
	 */
	private static int termId = 5;
	/**
	 * Shared logger; getRLayouts and getWitchServer write to it at E level.
	 */
	static SRLog log = new SRLog("", BaseAppConfigure.LOG_LEVE);

	/**
	 * Each row in these tables is {x, y, width, height} as fractions of the screen. The builders
	 * copy [0] and [1] into the top-left point and [2] and [3] into the size, and the row index
	 * becomes the rectid. In this table two half tiles fill the top half and eight quarter tiles
	 * fill the bottom half; for example, row 2 spans x 0..0.25 and y 0.5..0.75.
	 */
	private static double[][] layoutData10 = {{0.0, 0.0, 0.5, 0.5}, {0.5, 0.0, 0.5, 0.5}, {0.0, 0.5, 0.25, 0.25}, {0.25, 0.5, 0.25, 0.25}, {0.5, 0.5, 0.25, 0.25}, {0.75, 0.5, 0.25, 0.25}, {0.0, 0.75, 0.25, 0.25}, {0.25, 0.75, 0.25, 0.25}, {0.5, 0.75, 0.25, 0.25}, {0.75, 0.75, 0.25, 0.25}};
	/**
	 * One 0.75 by 0.75 main tile sits at the top-left, followed by seven quarter tiles. Four run
	 * down the right edge at y 0, 0.25, 0.5 and 0.75, and three run along the bottom, moving left
	 * at x 0.5, 0.25 and 0.
	 */
	private static double[][] layoutData8 = {{0.0, 0.0, 0.75, 0.75}, {0.75, 0.0, 0.25, 0.25}, {0.75, 0.25, 0.25, 0.25}, {0.75, 0.5, 0.25, 0.25}, {0.75, 0.75, 0.25, 0.25}, {0.5, 0.75, 0.25, 0.25}, {0.25, 0.75, 0.25, 0.25}, {0.0, 0.75, 0.25, 0.25}};
	/**
	 * A three-by-three grid stepping by 0.33. The last column starts at 0.66 and ends at 0.99, so
	 * a 0.01 strip is left on the right and at the bottom.
	 */
	private static double[][] layoutData9 = {{0.0, 0.0, 0.33, 0.33}, {0.33, 0.0, 0.33, 0.33}, {0.66, 0.0, 0.33, 0.33}, {0.0, 0.33, 0.33, 0.33}, {0.33, 0.33, 0.33, 0.33}, {0.66, 0.33, 0.33, 0.33}, {0.0, 0.66, 0.33, 0.33}, {0.33, 0.66, 0.33, 0.33}, {0.66, 0.66, 0.33, 0.33}};
	/**
	 * One two-thirds main tile plus five one-third tiles: two down the right side and three across
	 * the bottom. Since 0.6666+0.3333 is 0.9999, the tiles stop just short of 1.0.
	 */
	private static double[][] layoutData6 = {{0.0, 0.0, 0.6666, 0.6666}, {0.6666, 0.0, 0.3333, 0.3333}, {0.6666, 0.3333, 0.3333, 0.3333}, {0.0, 0.6666, 0.3333, 0.3333}, {0.3333, 0.6666, 0.3333, 0.3333}, {0.6666, 0.6666, 0.3333, 0.3333}};
	/**
	 * Three half tiles sit at the top-left, top-right and bottom-left, and the bottom-right
	 * quarter is split into four 0.25 tiles.
	 */
	private static double[][] layoutData7 = {{0.0, 0.0, 0.5, 0.5}, {0.5, 0.0, 0.5, 0.5}, {0.0, 0.5, 0.5, 0.5}, {0.5, 0.5, 0.25, 0.25}, {0.75, 0.5, 0.25, 0.25}, {0.5, 0.75, 0.25, 0.25}, {0.75, 0.75, 0.25, 0.25}};
	private static double[][] layoutData16 = {{0.0, 0.0, 0.25, 0.25}, {0.25, 0.0, 0.25, 0.25}, {0.5, 0.0, 0.25, 0.25}, {0.75, 0.0, 0.25, 0.25}, {0.0, 0.25, 0.25, 0.25}, {0.25, 0.25, 0.25, 0.25}, {0.5, 0.25, 0.25, 0.25}, {0.75, 0.25, 0.25, 0.25}, {0.0, 0.5, 0.25, 0.25}, {0.25, 0.5, 0.25, 0.25}, {0.5, 0.5, 0.25, 0.25}, {0.75, 0.5, 0.25, 0.25}, {0.0, 0.75, 0.25, 0.25}, {0.25, 0.75, 0.25, 0.25}, {0.5, 0.75, 0.25, 0.25}, {0.75, 0.75, 0.25, 0.25}};
	/**
	 * Tile 0 covers the full screen, with three 0.125 tiles stacked in a column near x 0.84 at y
	 * 0.125, 0.25 and 0.375. The long x literal comes back to about 0.84 after the builders cast
	 * it to float.
	 */
	private static double[][] layoutData104 = {{0.0, 0.0, 1.0, 1.0}, {0.8399999737739563, 0.125, 0.125, 0.125}, {0.8399999737739563, 0.25, 0.125, 0.125}, {0.8399999737739563, 0.375, 0.125, 0.125}};
	/**
	 * Same three small tiles as layoutData104, but the main tile is 0.9 by 0.9 instead of full
	 * screen.
	 */
	private static double[][] layoutData105 = {{0.0, 0.0, 0.9, 0.9}, {0.8399999737739563, 0.125, 0.125, 0.125}, {0.8399999737739563, 0.25, 0.125, 0.125}, {0.8399999737739563, 0.375, 0.125, 0.125}};
	/**
	 * A single full-screen tile. getLayout and getRLayout fall back to it for any num they do not
	 * handle, and getLayoutBind and getLayoutByScreenId use it directly.
	 */
	private static double[][] layoutData = {{0.0, 0.0, 1.0, 1.0}};
	/**
	 * Two half tiles side by side and centred vertically: y 0.25 plus height 0.5 spans 0.25..0.75.
	 */
	private static double[][] layoutData2 = {{0, 0.25, 0.5, 0.5}, {0.5, 0.25, 0.5, 0.5}};
	/**
	 * One half tile centred across the top (x 0.25..0.75) above two half tiles across the bottom.
	 */
	private static double[][] layoutData3 = {{0.25, 0, 0.5, 0.5}, {0, 0.5, 0.5, 0.5}, {0.5, 0.5, 0.5, 0.5}};
	/**
	 * A two-by-two grid of half tiles.
	 */
	private static double[][] layoutData4 = {{0, 0, 0.5, 0.5}, {0.5, 0, 0.5, 0.5}, {0, 0.5, 0.5, 0.5}, {0.5, 0.5, 0.5, 0.5}};
	/**
	 * A full-screen tile with four 0.125 tiles in a row at y 0.87. The row runs from x 0.25 to
	 * 0.25+4*0.125=0.75, and its tiles end at y 0.995.
	 */
	private static double[][] layoutData5 = {{0.0, 0.0, 1.0, 1.0}, {0.25, 0.87, 0.125, 0.125}, {0.375, 0.87, 0.125, 0.125}, {0.5, 0.87, 0.125, 0.125}, {0.625, 0.87, 0.125, 0.125}};


	/**
	 * Serializes EndPointUtil.getResultEntry() as the data body, passes the same entry again as
	 * the result, and wraps both for the conference module's enter endpoint.
	 */
	public static String enter() {
		return EndPointUtil.getResponseData(EndPointUtil.getConferenceModuleEndpoint("enter") ,GsonUtil.gsonString(EndPointUtil.getResultEntry()) , EndPointUtil.getResultEntry());
	}

	/**
	 * Same shape as enter, but addressed to the conference module endpoint named id.
	 */
	public static String exitConference() {
		return EndPointUtil.getResponseData(EndPointUtil.getConferenceModuleEndpoint("id"), GsonUtil.gsonString(EndPointUtil.getResultEntry()), EndPointUtil.getResultEntry());
	}

    /**
     * Unlike most builders here, this goes through getRequestData. The body is an RMessageResult
     * of 0 and "100", the last argument is 0, and the target is the video module's enterwait
     * endpoint.
     */
    public static String getEnterWait(){
	    return EndPointUtil.getRequestData(EndPointUtil.getSRVideoModuleEndpoint("enterwait"), GsonUtil.gsonString(new RMessageResult(0,"100")), 0);
    }

	/**
	 * Picks a coordinate table by num, turns each row into an RLayoutRect, and returns the layout
	 * serialized and wrapped for the layouts:id:rects endpoint. The handled values are 2 through
	 * 10, 104 and 105; anything else, including 1, 16 or a negative number, gets the single
	 * full-screen table. layoutstyle is set to the row count, not to num, so num=104 gives 4 and
	 * num=11 gives 1.
	 */
	public static String getLayout(int num){
		//设置布局
		RLayout rLayout=new RLayout();
		// modId is read at call time, so setModId has to run before this call for a new mode id to
		// show up.
		rLayout.setModeid(modId);
		List<RLayoutRect> rects=new ArrayList<>();

		// Every branch below runs the same loop over a different table. A change to how a row is
		// mapped must be repeated in every branch here, and also in getRLayout, getLayout4,
		// getLayoutByScreenId and getLayoutByScreenId6.
		if(num == 104){
			rLayout.setLayoutstyle(layoutData104.length);
			for(int i=0;i<layoutData104.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				// rectid is the row index, so the ids run 0..n-1 in table order; the binding
				// builders refer to tiles by these same ids.
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData104[i][0]);
				rPointF.setY((float) layoutData104[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData104[i][2]);
				rSizeF.setH((float) layoutData104[i][3]);

				// Each row gets its own RectF, point and size objects, so no two rects share a
				// mutable part.
				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 105){
			// num=105 produces four rects with layoutstyle 4; rect 0 is the 0.9 main tile.
			rLayout.setLayoutstyle(layoutData105.length);
			for(int i=0;i<layoutData105.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData105[i][0]);
				rPointF.setY((float) layoutData105[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData105[i][2]);
				rSizeF.setH((float) layoutData105[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 6){
			// num=6 produces rects 0..5 with layoutstyle 6; rect 0 is the two-thirds tile.
			rLayout.setLayoutstyle(layoutData6.length);
			for(int i=0;i<layoutData6.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData6[i][0]);
				rPointF.setY((float) layoutData6[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData6[i][2]);
				rSizeF.setH((float) layoutData6[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 7){
			// num=7 produces seven rects with layoutstyle 7; rects 3..6 are the quarter tiles in
			// the bottom-right.
			rLayout.setLayoutstyle(layoutData7.length);
			for(int i=0;i<layoutData7.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData7[i][0]);
				rPointF.setY((float) layoutData7[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData7[i][2]);
				rSizeF.setH((float) layoutData7[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 8){
			// num=8 produces eight rects with layoutstyle 8; rect 0 is the 0.75 main tile.
			rLayout.setLayoutstyle(layoutData8.length);
			for(int i=0;i<layoutData8.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData8[i][0]);
				rPointF.setY((float) layoutData8[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData8[i][2]);
				rSizeF.setH((float) layoutData8[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 9){
			// num=9 produces the nine-cell grid with layoutstyle 9.
			rLayout.setLayoutstyle(layoutData9.length);
			for(int i=0;i<layoutData9.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData9[i][0]);
				rPointF.setY((float) layoutData9[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData9[i][2]);
				rSizeF.setH((float) layoutData9[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 10){
			// num=10 produces ten rects with layoutstyle 10; rects 0 and 1 are the top halves.
			rLayout.setLayoutstyle(layoutData10.length);
			for(int i=0;i<layoutData10.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData10[i][0]);
				rPointF.setY((float) layoutData10[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData10[i][2]);
				rSizeF.setH((float) layoutData10[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 4){
			// num=4 produces the two-by-two grid, the same output as getLayout4.
			rLayout.setLayoutstyle(layoutData4.length);
			for(int i=0;i<layoutData4.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData4[i][0]);
				rPointF.setY((float) layoutData4[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData4[i][2]);
				rSizeF.setH((float) layoutData4[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 2){
			// num=2 produces two side-by-side half tiles with layoutstyle 2.
			rLayout.setLayoutstyle(layoutData2.length);
			for(int i=0;i<layoutData2.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData2[i][0]);
				rPointF.setY((float) layoutData2[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData2[i][2]);
				rSizeF.setH((float) layoutData2[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 3){
			// num=3 produces one top tile and two bottom tiles with layoutstyle 3.
			rLayout.setLayoutstyle(layoutData3.length);
			for(int i=0;i<layoutData3.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData3[i][0]);
				rPointF.setY((float) layoutData3[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData3[i][2]);
				rSizeF.setH((float) layoutData3[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 5){
			// num=5 produces the full-screen tile plus four bottom thumbnails, with layoutstyle 5.
			rLayout.setLayoutstyle(layoutData5.length);
			for(int i=0;i<layoutData5.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData5[i][0]);
				rPointF.setY((float) layoutData5[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData5[i][2]);
				rSizeF.setH((float) layoutData5[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else {
			// The fallback gives one full-screen rect with rectid 0 and layoutstyle 1.
			rLayout.setLayoutstyle(layoutData.length);
			for(int i=0;i<layoutData.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData[i][0]);
				rPointF.setY((float) layoutData[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData[i][2]);
				rSizeF.setH((float) layoutData[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}
		// The list is attached only after every row has been added. It is never empty, because
		// each table has at least one row.
		rLayout.setRects(rects);

		// The return value is the wrapped JSON string, not the RLayout. The shared result entry
		// goes in as the result block.
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:rects"),GsonUtil.gsonString(rLayout),EndPointUtil.getResultEntry());
	}

	/**
	 * Produces the same output as getLayout(4): four half tiles, rectids 0..3, and layoutstyle 4.
	 */
	public static String getLayout4() {
		//设置布局
		RLayout rLayout=new RLayout();
		rLayout.setModeid(modId);
		List<RLayoutRect> rects=new ArrayList<>();

			rLayout.setLayoutstyle(layoutData4.length);
			for(int i=0;i<layoutData4.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData4[i][0]);
				rPointF.setY((float) layoutData4[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData4[i][2]);
				rSizeF.setH((float) layoutData4[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
		}
		rLayout.setRects(rects);

		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:rects"),GsonUtil.gsonString(rLayout),EndPointUtil.getResultEntry());
	}

	public static String getLayoutBind(){

		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		// Builds a binding with layoutstyle 1 (the row count of the full-screen table) and a
		// single rect entry. That entry binds rectid 4 to termid 1, with nickname test-, video and
		// audio option 2, recttype 4 and videoid 0.
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(layoutData.length);
		layoutOptions.setLock_rectid(1);

		// share_rectid and speaker_rectid are 0 here. Every other binding builder in this class
		// uses -1 for share and 2 for speaker.
		layoutOptions.setShare_rectid(0);

		layoutOptions.setSpeaker_rectid(0);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			layoutRectOptions.setRectid(4);
			layoutRectOptions.setTermid(1);
			layoutRectOptions.setNickname("test-");
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);
			layoutRectOptions.setVideoid(0);

			listRLayoutRectOptions.add(layoutRectOptions);
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * Binds style rects in order, with rect i going to termid i+1 and nickname test(i+1). For
	 * example, style=3 gives rectid/termid pairs 0/1, 1/2 and 2/3. style also becomes the
	 * layoutstyle, and a zero or negative style leaves the rect list empty.
	 */
	public static String getLayoutByIdBinding(int num,int style){
		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(style);
		layoutOptions.setLock_rectid(1);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
		for(int i=0;i<style;i++) {
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			layoutRectOptions.setRectid(i);
			layoutRectOptions.setTermid(i + 1);
			layoutRectOptions.setNickname("test" + (i + 1));
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);
			layoutRectOptions.setVideoid(0);

			listRLayoutRectOptions.add(layoutRectOptions);
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * Uses a fixed layoutstyle of 104, whereas getLayout stores the row count 4. The loop swaps
	 * terminals 1 and 4: i=0 gives rect 0/term 4, i=1 gives rect 1/term 2, i=2 gives rect 2/term 3
	 * and i=3 gives rect 3/term 1. Nicknames follow i (test1..test4), not the termid.
	 */
	public static String getLayoutByIdBinding104(){
		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(104);
		layoutOptions.setLock_rectid(1);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
		for(int i=0;i<4;i++) {
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			if (i==0){
				layoutRectOptions.setRectid(0);
				layoutRectOptions.setTermid(4);
			}else if (i==3){
				layoutRectOptions.setRectid(3);
				layoutRectOptions.setTermid(1);
			}else {
				layoutRectOptions.setRectid(i);
				layoutRectOptions.setTermid(i + 1);
			}
			layoutRectOptions.setNickname("test" + (i + 1));
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);
			layoutRectOptions.setVideoid(0);

			listRLayoutRectOptions.add(layoutRectOptions);
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * Five entries bind rects 0..4 to termids 4, 3, 2, 1 and 5. Traced: i=0 takes the first
	 * branch; i=1 falls to the last else and gives rect 1/term 3; i=2 gives rect 2/term 2; i=3
	 * gives rect 3/term 1; i=4 gives rect 4/term 5.
	 */
	public static String getLayoutByIdBinding104_2(){

		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(104);
		layoutOptions.setLock_rectid(1);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();

		for(int i=0;i<5;i++) {
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			if (i==0){
				layoutRectOptions.setRectid(0);
				layoutRectOptions.setTermid(4);
			}else if (i==3){
				layoutRectOptions.setRectid(3);
				layoutRectOptions.setTermid(1);
			}else if (i==4){
				layoutRectOptions.setRectid(4);
				layoutRectOptions.setTermid(5);
			}else if (i==2){
				layoutRectOptions.setRectid(2);
				layoutRectOptions.setTermid(2);
			}else {
				layoutRectOptions.setRectid(1);
				layoutRectOptions.setTermid(3);
			}
			layoutRectOptions.setNickname("test" + (i + 1));
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);
			layoutRectOptions.setVideoid(0);

			listRLayoutRectOptions.add(layoutRectOptions);
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * Four entries bind rects 0..3 to termids 5, 3, 2 and 1. Terminal 5 takes the main rect 0 and
	 * terminal 4 is not bound.
	 */
	public static String getLayoutByIdBinding104_3(){

		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(104);
		layoutOptions.setLock_rectid(1);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();

		for(int i=0;i<4;i++) {
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			if (i==0){
				layoutRectOptions.setRectid(0);
				layoutRectOptions.setTermid(5);
			}else if (i==3){
				layoutRectOptions.setRectid(3);
				layoutRectOptions.setTermid(1);
			}else if (i==2){
				layoutRectOptions.setRectid(2);
				layoutRectOptions.setTermid(2);
			}else {
				layoutRectOptions.setRectid(1);
				layoutRectOptions.setTermid(3);
			}
			layoutRectOptions.setNickname("test" + (i + 1));
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);
			layoutRectOptions.setVideoid(0);

			listRLayoutRectOptions.add(layoutRectOptions);
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * With isTest true, rects 0..4 bind to termids 1..5. With isTest false, rects 0..3 bind to
	 * termids 5, 2, 3 and 4, so terminal 5 sits on rect 0 where terminal 1 would be. layoutstyle
	 * stays 104 in both cases.
	 */
	public static String getLayoutByIdBinding12(boolean isTest){
		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(104);
		layoutOptions.setLock_rectid(1);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
		if (isTest){
			for(int i=0;i<5;i++) {
				RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
				layoutRectOptions.setRectid(i);
				layoutRectOptions.setNickname("test" + (i + 1));
				layoutRectOptions.setTermid(i+1);
				layoutRectOptions.setVideoid(0);
				layoutRectOptions.setVideo_option(2);
				layoutRectOptions.setAudio_option(2);
				layoutRectOptions.setRecttype(4);

				listRLayoutRectOptions.add(layoutRectOptions);
			}
		}else {
			for(int i=0;i<4;i++) {
				RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
				layoutRectOptions.setRectid(i);
				layoutRectOptions.setNickname("test" + (i + 1));
				if (i==0){
					layoutRectOptions.setTermid(5);
				}else {
					layoutRectOptions.setTermid(i+1);
				}
				layoutRectOptions.setVideoid(0);
				layoutRectOptions.setVideo_option(2);
				layoutRectOptions.setAudio_option(2);
				layoutRectOptions.setRecttype(4);

				listRLayoutRectOptions.add(layoutRectOptions);
			}
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * num sets both layoutstyle and the rect count. The termids for rects 0 and 1 are swapped, so
	 * num=4 gives termids 2, 1, 3 and 4, and num=1 gives a single rect bound to termid 2. Every
	 * nickname is the same plain text.
	 */
	public static String getLayoutByIdBinding2(int num){
		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(num);
		layoutOptions.setLock_rectid(1);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
		for(int i=0;i<num;i++) {
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			layoutRectOptions.setRectid(i);
			if (i==0){
				layoutRectOptions.setTermid(2);
			}else if (i==1){
				layoutRectOptions.setTermid(1);
			}else {
				layoutRectOptions.setTermid(i+1);
			}
			layoutRectOptions.setNickname("test");
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);
			layoutRectOptions.setVideoid(0);

			listRLayoutRectOptions.add(layoutRectOptions);
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * The rect count comes from num and the layoutstyle from style, separately, so the two can
	 * differ. Rect i binds termid i+1 with nickname test_(i+1). lock_rectid is 2 here, where the
	 * other binding builders use 1.
	 */
	public static String getLayoutByIdBindingStyle(int num,int style){
		//绑定:
		RLayoutOptions layoutOptions=new RLayoutOptions();
		layoutOptions.setModeid(modId);
		layoutOptions.setLayoutstyle(style);
		layoutOptions.setLock_rectid(2);

		layoutOptions.setShare_rectid(-1);

		layoutOptions.setSpeaker_rectid(2);

		List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
		for(int i=0;i<num;i++) {
			RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
			layoutRectOptions.setRectid(i);
			layoutRectOptions.setNickname("test_" + (i + 1));
			layoutRectOptions.setTermid(i + 1);
			layoutRectOptions.setVideoid(0);
			layoutRectOptions.setVideo_option(2);
			layoutRectOptions.setAudio_option(2);
			layoutRectOptions.setRecttype(4);

			listRLayoutRectOptions.add(layoutRectOptions);
		}
		layoutOptions.setRects(listRLayoutRectOptions);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding"),GsonUtil.gsonString(layoutOptions),EndPointUtil.getResultEntry());
	}

	/**
	 * Wraps the single full-screen layout from getLayoutByScreenId for layouts:id:rects. The
	 * result matches getLayout called with an unhandled num.
	 */
	public static String getLayoutByModId4() {
		//获取
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:rects"),GsonUtil.gsonString(getLayoutByScreenId()),EndPointUtil.getResultEntry());

	}

	/**
	 * Returns the object itself rather than a wrapped string: one full-screen rect with rectid 0
	 * and layoutstyle 1.
	 */
	public static RLayout getLayoutByScreenId() {

		RLayout rLayout=new RLayout();
		rLayout.setModeid(modId);
		rLayout.setLayoutstyle(layoutData.length);
		List<RLayoutRect> rects=new ArrayList<>();
		for(int i=0;i<layoutData.length;i++){
			RLayoutRect rLayoutRect =new RLayoutRect();
			rLayoutRect.setRectid(i);
			RectF rectF =new RectF();

			RPointF rPointF  =new RPointF();
			rPointF.setX((float) layoutData[i][0]);
			rPointF.setY((float) layoutData[i][1]);

			RSizeF rSizeF=new RSizeF();
			rSizeF.setW((float) layoutData[i][2]);
			rSizeF.setH((float) layoutData[i][3]);

			rectF.setSize(rSizeF);
			rectF.setTop_left(rPointF);

			rLayoutRect.setRectF(rectF);
			rects.add(rLayoutRect);
		}
		rLayout.setRects(rects);
		return rLayout;
	}

	/**
	 * Produces the same six-rect layout as getLayout(6), serialized and wrapped for
	 * layouts:id:rects.
	 */
	public static String getLayoutByScreenId6() {
		//设置布局
		RLayout rLayout=new RLayout();
		rLayout.setModeid(modId);
		rLayout.setLayoutstyle(layoutData6.length);
		List<RLayoutRect> rects=new ArrayList<>();
		for(int i=0;i<layoutData6.length;i++){
			RLayoutRect rLayoutRect =new RLayoutRect();
			rLayoutRect.setRectid(i);
			RectF rectF =new RectF();

			RPointF rPointF  =new RPointF();
			rPointF.setX((float) layoutData6[i][0]);
			rPointF.setY((float) layoutData6[i][1]);

			RSizeF rSizeF=new RSizeF();
			rSizeF.setW((float) layoutData6[i][2]);
			rSizeF.setH((float) layoutData6[i][3]);

			rectF.setSize(rSizeF);
			rectF.setTop_left(rPointF);

			rLayoutRect.setRectF(rectF);
			rects.add(rLayoutRect);
		}
		rLayout.setRects(rects);

		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:rects"),GsonUtil.gsonString(rLayout),EndPointUtil.getResultEntry());
	}

	/**
	 * Uses the same table selection as getLayout, but returns the object. As in getLayout, num=7
	 * selects the seven-tile table.
	 */
	public static RLayout getRLayout(int num){
		//设置布局
		RLayout rLayout=new RLayout();
		// The branches below mirror getLayout one for one but share no code with it, so an edit to
		// a table branch must be made in both places.
		rLayout.setModeid(modId);
		List<RLayoutRect> rects=new ArrayList<>();
		if(num == 104){
			rLayout.setLayoutstyle(layoutData104.length);
			for(int i=0;i<layoutData104.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData104[i][0]);
				rPointF.setY((float) layoutData104[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData104[i][2]);
				rSizeF.setH((float) layoutData104[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 105){
			rLayout.setLayoutstyle(layoutData105.length);
			for(int i=0;i<layoutData105.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData105[i][0]);
				rPointF.setY((float) layoutData105[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData105[i][2]);
				rSizeF.setH((float) layoutData105[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 6){
			rLayout.setLayoutstyle(layoutData6.length);
			for(int i=0;i<layoutData6.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData6[i][0]);
				rPointF.setY((float) layoutData6[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData6[i][2]);
				rSizeF.setH((float) layoutData6[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 7){
			rLayout.setLayoutstyle(layoutData7.length);
			for(int i=0;i<layoutData7.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData7[i][0]);
				rPointF.setY((float) layoutData7[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData7[i][2]);
				rSizeF.setH((float) layoutData7[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 8){
			rLayout.setLayoutstyle(layoutData8.length);
			for(int i=0;i<layoutData8.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData8[i][0]);
				rPointF.setY((float) layoutData8[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData8[i][2]);
				rSizeF.setH((float) layoutData8[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 9){
			rLayout.setLayoutstyle(layoutData9.length);
			for(int i=0;i<layoutData9.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData9[i][0]);
				rPointF.setY((float) layoutData9[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData9[i][2]);
				rSizeF.setH((float) layoutData9[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 10){
			rLayout.setLayoutstyle(layoutData10.length);
			for(int i=0;i<layoutData10.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData10[i][0]);
				rPointF.setY((float) layoutData10[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData10[i][2]);
				rSizeF.setH((float) layoutData10[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 4){
			rLayout.setLayoutstyle(layoutData4.length);
			for(int i=0;i<layoutData4.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData4[i][0]);
				rPointF.setY((float) layoutData4[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData4[i][2]);
				rSizeF.setH((float) layoutData4[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 2){
			rLayout.setLayoutstyle(layoutData2.length);
			for(int i=0;i<layoutData2.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData2[i][0]);
				rPointF.setY((float) layoutData2[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData2[i][2]);
				rSizeF.setH((float) layoutData2[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 3){
			rLayout.setLayoutstyle(layoutData3.length);
			for(int i=0;i<layoutData3.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData3[i][0]);
				rPointF.setY((float) layoutData3[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData3[i][2]);
				rSizeF.setH((float) layoutData3[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else if(num == 5){
			rLayout.setLayoutstyle(layoutData5.length);
			for(int i=0;i<layoutData5.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData5[i][0]);
				rPointF.setY((float) layoutData5[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData5[i][2]);
				rSizeF.setH((float) layoutData5[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}else {
			rLayout.setLayoutstyle(layoutData.length);
			for(int i=0;i<layoutData.length;i++){
				RLayoutRect rLayoutRect =new RLayoutRect();
				rLayoutRect.setRectid(i);
				RectF rectF =new RectF();

				RPointF rPointF  =new RPointF();
				rPointF.setX((float) layoutData[i][0]);
				rPointF.setY((float) layoutData[i][1]);

				RSizeF rSizeF=new RSizeF();
				rSizeF.setW((float) layoutData[i][2]);
				rSizeF.setH((float) layoutData[i][3]);

				rectF.setSize(rSizeF);
				rectF.setTop_left(rPointF);

				rLayoutRect.setRectF(rectF);
				rects.add(rLayoutRect);
			}
		}
		rLayout.setRects(rects);

		EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:rects"),GsonUtil.gsonString(rLayout),EndPointUtil.getResultEntry());
		// Returns the same RLayout instance that was serialized above; getRLayouts can take it
		// directly.
		return rLayout;
	}

	/**
	 * Builds two layout option entries without wrapping them. Entry 0 uses modId and binds as many
	 * rects as the termId parameter; entry 1 uses mode id 10002 and binds one rect to the next
	 * terminal. For termId=4, entry 0 binds termids 1..4 (or 5, 2, 3, 4 when is104Test is true)
	 * and entry 1 binds termid 5. Both entries take style as layoutstyle, with lock 1, share -1
	 * and speaker 2.
	 */
	public static RLayoutOptionsList getRLayoutOptionList(int ranId,int termId,int style,boolean is104Test){
		//组织布局列表数据
		RLayoutOptionsList rLayoutOptionsList =new RLayoutOptionsList();
		List<RLayoutOptions>layoutsList=new ArrayList<>();
		for (int i=0;i<2;i++){
			RLayoutOptions layoutOptions=new RLayoutOptions();
			if (i==0){
				layoutOptions.setModeid(modId);
			}else {
				layoutOptions.setModeid(10002);
			}
			layoutOptions.setLayoutstyle(style);
			layoutOptions.setLock_rectid(1);

			layoutOptions.setShare_rectid(-1);

			layoutOptions.setSpeaker_rectid(2);

			List<RLayoutRectOptions>listRLayoutRectOptions=new ArrayList<>();
			if (i==0){
				// This path sets no recttype, so its entries keep the RLayoutRectOptions default.
				// The 104 path and the second layout both set 4.
				if (!is104Test){
					for(int j=0;j<termId;j++) {
						RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
						layoutRectOptions.setRectid(j);
						layoutRectOptions.setNickname("test" + (j + 1));
						layoutRectOptions.setTermid(j+1);
						layoutRectOptions.setVideoid(0);
						layoutRectOptions.setVideo_option(2);
						layoutRectOptions.setAudio_option(2);

						listRLayoutRectOptions.add(layoutRectOptions);
					}
				}else {
					for(int j=0;j<termId;j++) {
						RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
						layoutRectOptions.setRectid(j);
						layoutRectOptions.setNickname("test" + (j + 1));
						// Terminal 5 takes rect 0 in place of terminal 1, as in
						// getLayoutByIdBinding12(false).
						if (j==0){
							layoutRectOptions.setTermid(5);
						}else {
							layoutRectOptions.setTermid(j+1);
						}
						layoutRectOptions.setVideoid(0);
						layoutRectOptions.setVideo_option(2);
						layoutRectOptions.setAudio_option(2);
						layoutRectOptions.setRecttype(4);

						listRLayoutRectOptions.add(layoutRectOptions);
					}
				}

			}else {
				RLayoutRectOptions layoutRectOptions=new RLayoutRectOptions();
					layoutRectOptions.setRectid(0);
					// termId+1 is the same terminal that getRSelectStreamOptionVideos selects for
					// mode 10002 when its size_2 equals termId.
					layoutRectOptions.setNickname("test" + (termId+1));
					layoutRectOptions.setTermid(termId+1);
					layoutRectOptions.setVideoid(0);
					layoutRectOptions.setVideo_option(2);
					layoutRectOptions.setAudio_option(2);
					layoutRectOptions.setRecttype(4);

					listRLayoutRectOptions.add(layoutRectOptions);
			}

			layoutOptions.setRects(listRLayoutRectOptions);

			layoutsList.add(layoutOptions);
		}

		rLayoutOptionsList.setLayouts(layoutsList);
		return  rLayoutOptionsList;
	}

	/**
	 * Collects the given layouts in argument order and skips any that are null. Two nulls give an
	 * empty list, not a null one.
	 */
	public static RLayouts getRLayouts(RLayout layout,RLayout layout_2){
      //添加布局数据
		RLayouts rLayouts=new RLayouts();
		List<RLayout>layouts=new ArrayList<>();
		if(layout != null) {
			layouts.add(layout);
		}
		if (layout_2 != null){
			log.E("newlayout....layout_2=="+layout_2.toString());
			layouts.add(layout_2);
		}

		rLayouts.setLayouts(layouts);
		// Logs the whole list on every call, after the optional layout_2 line above.
		log.E("newlayout....rLayouts.setLayouts=="+layouts.toString());
		return rLayouts;
	}

	/**
	 * Builds size selection entries. Entry 0 is for modId and has size_2 extenders selecting
	 * terminals 1..size_2; every later entry is for mode 10002 and has one extender selecting
	 * terminal size_2+1. For size=2 and size_2=4 that gives terminals 1..4 and then terminal 5,
	 * while size=3 repeats the 10002 entry twice. All entries use the 720P video type.
	 */
	public static RSelectStreamOptionVideos getRSelectStreamOptionVideos(int size,int size_2){
		//选择视频源
		RSelectStreamOptionVideos streamOptionVideos=new RSelectStreamOptionVideos();
		List<RSelectStreamOptionVideo>list=new ArrayList<>();

		for (int j=0;j<size;j++){
			// A new list is made for each entry, so each RSelectStreamOptionVideo owns its own
			// extenders.
			List<RSelectOptionsExtender>listpar=new ArrayList<>();
			RSelectStreamOptionVideo streamOptionVideo=new RSelectStreamOptionVideo();
			if (j==0){
				streamOptionVideo.setModid(modId);


				for (int i = 0; i < size_2; i++) {
					RSelectOptionsExtender options = new RSelectOptionsExtender();

					RTermVideoOptionsExtender videoOptionsExtender = new RTermVideoOptionsExtender(i + 1, 0);
					options.setTermsrcid(videoOptionsExtender);

					options.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue());

					// The replace id uses the no-argument constructor, so its fields are the class
					// defaults.
					options.setReplaceid(new RTermVideoOptionsExtender());

					listpar.add(options);

				}
			}else {
				streamOptionVideo.setModid(10002);

				RSelectOptionsExtender options = new RSelectOptionsExtender();

				RTermVideoOptionsExtender videoOptionsExtender = new RTermVideoOptionsExtender(size_2+1, 0);
				options.setTermsrcid(videoOptionsExtender);

				options.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue());

				options.setReplaceid(new RTermVideoOptionsExtender());

				listpar.add(options);
			}

			streamOptionVideo.setExt_params(listpar);
			list.add(streamOptionVideo);
		}

		streamOptionVideos.setSelectStreamOptionVideos(list);

		return streamOptionVideos;
	}



  //重连
	public static String getReJoin(){
		// Sent with getRequestData to the video module's state:change endpoint. The numbers 100
		// and 101 are passed through as given, and 0 is the last argument.
		RejoiningInfo joiningInfo=new RejoiningInfo("断线重连",100,101);
		return EndPointUtil.getRequestData(EndPointUtil.getSRVideoModuleEndpoint("state:change"),GsonUtil.gsonString(joiningInfo),0);
	}

	//终端信息
	public static RExtenderInitInfo getResponseInit(){
		// These values match getInitData except for the mode id: this object uses 5, while the
		// fixed JSON carries 123.
		RExtenderInitInfo info=new RExtenderInitInfo();
		info.setUid("uid.."+5);
		RInitOptions rInitOptions=new RInitOptions();
		rInitOptions.setIs_hidden(true);
		rInitOptions.setName("screen_"+5);
		rInitOptions.setModeid(5);
		info.setOptions(rInitOptions);
		return info;
	}

	public static ResultEntry getResult(){
		// Code 100 with description noerrors, the same result block that the fixed JSON strings
		// below carry.
		ResultEntry resultEntry=new ResultEntry();
		resultEntry.setCode(100);
		resultEntry.setDes("noerrors");
		return resultEntry;
	}

	//终端列表
	public static RScreens getScreens() {
		List<RScreen> list=new ArrayList<>();
		// Makes two screens, ids 0 and 1. Each has a modeid equal to its id, an IP string ending
		// in the index, hidden and valid flags set, and a 720 by 1080 resolution at point (1,1).
		// getScreenData returns the same two screens as fixed JSON.
		for (int i=0;i<2;i++){
			RScreen rScreen=new RScreen();
			rScreen.setId(i);
			RScreenOptions options=new RScreenOptions();
			options.setIs_hidden(true);
			options.setName("screen_"+i);
			RIPScreenOptions ipScreenOptions=new RIPScreenOptions();
			ipScreenOptions.setIp("10.10.6."+i);
			ipScreenOptions.setIs_valid(true);
			options.setIp_options(ipScreenOptions);
			RRect rRect=new RRect();

			RSize rSize=new RSize();
			rSize.setH(1080);
			rSize.setW(720);
			rRect.setSize(rSize);
			RPoint rPoint=new RPoint();
			rPoint.setX(1);
			rPoint.setY(1);
			rRect.setrPoint(rPoint);
			options.setResolution(rRect);
			options.setModeid(i);
			rScreen.setOptions(options);

			list.add(rScreen);
		}

		RScreens rScreens=new RScreens();
		rScreens.setScreens(list);

		return rScreens;
	}

	/**
	 * Builds num+1 extenders, because the loop runs i=0..num inclusive, selecting terminals
	 * 1..num+1 at 720P. num=3 selects terminals 1 to 4, and a negative num leaves the list empty.
	 * uid is 0, and the result is wrapped for layouts:id:selectvideos.
	 */
	public static String getSelectStreams(int num){
		//选择视频源
		List<RSelectOptionsExtender> listpar=new ArrayList<>();
		RSelectStreamOptionsExtender selectStreamOptionsExtender=new RSelectStreamOptionsExtender();
		for (int i = 0; i <= num; i++) {
			RSelectOptionsExtender options = new RSelectOptionsExtender();

			RTermVideoOptionsExtender videoOptionsExtender = new RTermVideoOptionsExtender(i + 1, 0);
			options.setTermsrcid(videoOptionsExtender);

			options.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue());

			options.setReplaceid(new RTermVideoOptionsExtender());

			listpar.add(options);

		}
		selectStreamOptionsExtender.setExt_params(listpar);
		selectStreamOptionsExtender.setUid(0);
		selectStreamOptionsExtender.setExt_params(listpar);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:selectvideos"), GsonUtil.gsonString(selectStreamOptionsExtender),EndPointUtil.getResultEntry());
	}

	/**
	 * Selects one video, terminal termId from the static field (5), at 720P, with a fixed IP
	 * string and uid 0. Unlike getSelectStreams, it sets no replace id.
	 */
	public static String getSelectStreams4(){
		//选择视频源
		List<RSelectOptionsExtender> listpar=new ArrayList<>();
		RSelectStreamOptionsExtender selectStreamOptionsExtender=new RSelectStreamOptionsExtender();

		for (int i = 0; i < 1; i++) {
			RSelectOptionsExtender options = new RSelectOptionsExtender();

			if (i==0){
				RTermVideoOptionsExtender videoOptionsExtender = new RTermVideoOptionsExtender(termId, 0);
				options.setTermsrcid(videoOptionsExtender);
			}else {
				RTermVideoOptionsExtender videoOptionsExtender = new RTermVideoOptionsExtender(i, 0);
				options.setTermsrcid(videoOptionsExtender);
			}

			options.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue());
			listpar.add(options);
		}

		selectStreamOptionsExtender.setIp("10.10.6.40");
		selectStreamOptionsExtender.setUid(0);
		selectStreamOptionsExtender.setExt_params(listpar);
		return EndPointUtil.getResponseData(EndPointUtil.getSRLayoutEndpoint("layouts:id:selectvideos"), GsonUtil.gsonString(selectStreamOptionsExtender),EndPointUtil.getResultEntry());
	}


	/**
	 * Returns an unsent MeetInfo whose subject is number. Camera is on, mute is off, and audio and
	 * video are enabled as "1". The start type is "2", and the token and audio version are fixed
	 * strings.
	 */
	public static MeetInfo getStartMeeting(String number){
		MeetInfo meetInfo = new MeetInfo();
		meetInfo.setToken("YOUR_ACCESS_TOKEN");
		meetInfo.setThirdAudioVersion("26");
		meetInfo.setCameraOn(true);
		meetInfo.setMute(false);
		meetInfo.setAudioenable("1");
		meetInfo.setVideoenable("1");

		MeetingOptions meetingOptions = new MeetingOptions();
		meetingOptions.setM_startType("2");
		meetInfo.setM_options(meetingOptions);
		meetInfo.setCompanyID("");
		meetInfo.setM_subject(number);
		return meetInfo;
	}

	/**
	 * Simulates receiving a server-switch message. A fixed JSON text is logged, passed through
	 * ToolsUtil.stringToJsonStr, wrapped for the websocket wsdefaultpoint endpoint with the shared
	 * result entry, and logged again. It is then handed to
	 * EventBusHander.getInstance().handJsonMessage. Nothing is returned; the dispatch is the
	 * method's whole effect.
	 */
	public static void getWitchServer(){
		log.E("getWitchServer===== data:"+"{\"content\":\"{\\\"isForce\\\":\\\"1\\\",\\\"proxyAddr\\\":\\\"\\\",\\\"corporationCode\\\":\\\"\\\",\\\"companyID\\\":\\\"\\\",\\\"serverAddr\\\":\\\"http://10.10.26.194\\\"}\",\"type\":\"switchServer\"}");
		String data = ToolsUtil.stringToJsonStr("{\"content\":\"{\\\"isForce\\\":\\\"1\\\",\\\"proxyAddr\\\":\\\"\\\",\\\"corporationCode\\\":\\\"\\\",\\\"companyID\\\":\\\"\\\",\\\"serverAddr\\\":\\\"http://10.10.26.194\\\"}\",\"type\":\"switchServer\"}");
		log.E("getWitchServer==== messageResponseText:"+data);
		String json = EndPointUtil.getResponseData(EndPointUtil.getSRWebSocketModuleEndpoint("wsdefaultpoint"),data, EndPointUtil.getResultEntry());
		log.E(" getWitchServer=====: " + json);
		EventBusHander.getInstance().handJsonMessage(json);
	}

	/**
	 * 返回min与max之间的随机数
	 * @param min 最小值
	 * @param max 最大值
	 * @return 随机数
	 */
	public static int random(int min, int max){
		SecureRandom seed=new SecureRandom();
		// nextInt(max-min+1) gives 0..max-min, and adding min lands it in min..max. For example,
		// min=5 and max=10 gives nextInt(6) in 0..5, then +5 gives 5..10. Callers must keep
		// max-min+1 positive, or nextInt throws IllegalArgumentException.
		return seed.nextInt(max-min+1)+min;
	}

	/**
	 * Changes the mode id read by every later builder call, including those from other callers,
	 * since the field is static.
	 */
	public static void setModId(int id){
		modId=id;
	}

	/**
	 * Sets the pass URL from selectserver and then passes fixed app key and app id strings to
	 * setAppKey, with "001" and 1 as the final two arguments.
	 */
	public static void setSRPassSdk(SRPaasSDK srPaasSDK, String selectserver) {
		//设置通行证地址
		srPaasSDK.setPassUrl(selectserver);
		srPaasSDK.setAppKey("YOUR_APP_KEY", "YOUR_APP_KEY","YOUR_APP_ID", "YOUR_APP_ID", "", "", "001",1);
	}


	/**
	 * A fixed init reply in the envelope shape used across the module. It has data, a header with
	 * action, endpoint, from, id and schema, and a result block with code 100. Its data matches
	 * getResponseInit except for modeid 123.
	 */
	public static String getInitData() {
		return "{\"data\":{\"options\":{\"is_hidden\":true,\"modeid\":123,\"name\":\"screen_5\"},\"uid\":\"uid..5\"},\"header\":{\"action\":2,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Extender:Init\",\"from\":\"client:4k\",\"id\":0,\"schema\":0},\"result\":{\"code\":100,\"des\":\"noerrors\"}}";
	}

	/**
	 * A fixed layout reply holding one layout of five rects for modeid 123, with header action 1.
	 * Unlike the other fixed replies here, it has no result block.
	 */
	public static String getLayoutByModId() {
		return "{\"data\":{\"layouts\":[{\"layoutstyle\":0,\"modeid\":123,\"pri\":0,\"rects\":[{\"rectF\":{\"size\":{\"h\":1.0,\"w\":1.0},\"top_left\":{\"x\":0.0,\"y\":0.0}},\"rectid\":0},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.25,\"y\":0.25}},\"rectid\":1},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.375,\"y\":0.87}},\"rectid\":2},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.5,\"y\":0.87}},\"rectid\":3},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.625,\"y\":0.87}},\"rectid\":4}]}]},\"header\":{\"action\":1,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Layout:layouts:id:rects\",\"from\":\"client:4k\",\"id\":0,\"schema\":0}}";
	}

	/**
	 * A fixed reply with two bound layouts of two rects each, for modeids 123 and 0. Both layouts
	 * have layoutstyle 5, and every rect has termid 0.
	 */
	public static String getLayouts() {
		return "{\"data\":{\"layouts\":[{\"layoutstyle\":5,\"lock_rectid\":0,\"modeid\":123,\"rects\":[{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:0\",\"rectid\":0,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0},{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:1\",\"rectid\":1,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0}],\"share_rectid\":0,\"speaker_rectid\":0},{\"layoutstyle\":5,\"lock_rectid\":1,\"modeid\":0,\"rects\":[{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:0\",\"rectid\":0,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0},{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:1\",\"rectid\":1,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0}],\"share_rectid\":0,\"speaker_rectid\":1}]},\"header\":{\"action\":1,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Layout:layouts:\",\"from\":\"client:4k\",\"id\":0,\"schema\":0},\"result\":{\"code\":100,\"des\":\"noerrors\"}}";
	}

	/**
	 * The fixed JSON form of the two screens that getScreens builds, under a screens endpoint
	 * header and with a result block.
	 */
	public static String getScreenData() {
		return " {\"data\":{\"screens\":[{\"id\":0,\"options\":{\"ip_options\":{\"ip\":\"10.10.6.0\",\"is_valid\":true},\"is_hidden\":true,\"modeid\":0,\"name\":\"screen_0\",\"resolution\":{\"size\":{\"h\":1080,\"w\":720},\"top_left\":{\"x\":1,\"y\":1}}}},{\"id\":1,\"options\":{\"ip_options\":{\"ip\":\"10.10.6.1\",\"is_valid\":true},\"is_hidden\":true,\"modeid\":1,\"name\":\"screen_1\",\"resolution\":{\"size\":{\"h\":1080,\"w\":720},\"top_left\":{\"x\":1,\"y\":1}}}}]},\"header\":{\"action\":1,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Layout:layouts:screens\",\"from\":\"client:4k\",\"id\":0,\"schema\":0},\"result\":{\"code\":100,\"des\":\"noerrors\"}}";
	}
    public String getSelectData(){
        return "";
    }
}
