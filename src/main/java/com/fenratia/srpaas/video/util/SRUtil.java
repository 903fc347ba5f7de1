/*
 * Static helpers for the meeting video client. They split and rebuild conference ids and server
 * strings, map platform and device codes to numeric types, and build camera source lists for
 * reporting. They also convert annotation label coordinates between the sender's resolution, the
 * shared bitmap and a zoomed or panned canvas. On that path, getCanvasRealArea gives the fitted
 * canvas size, getRealPosition or getScreenRealPosition scales a ScreenLableAttr, and
 * getShareScreenPoint calls getLeftOffset and getTopOffset when the view matrix is translated. The
 * label methods change the passed bean in place and return that same object, and getCanvasRealArea
 * reuses one static Point across calls.
 */
package com.fenratia.srpaas.video.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.entry.uvc.SRDeviceStatusOpen;
import org.fenratia.srpaas.sdk.SRPaas;

public class SRUtil {
    /**
     * Shared logger for every method here, created once with the application-wide log level.
     */
    private static SRLog log = new SRLog(SRUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Separator between scheme and host that the public getSplitHttp and getSplitServer pass to
     * their private overloads; split reads it as a regex, but it holds no special characters.
     */
    private static final String splite = "://";

    /**
     * 获取状态栏高度偏移
     *
     * @param context
     */
    private static int getBarHeight(Context context, int shareBitmapW, int shareBitmapH) {
        // Height in pixels to subtract from label y coordinates. Pads use the static isCheckBack
        // flag to pick zero or the status bar height. Other devices use zero when the shared
        // bitmap is landscape (wider than tall) and the status bar height otherwise, so a 1280x720
        // bitmap gives 0 and 720x1280 gives the bar height.
        int barHeight;
        if (CommonUtils.isPad(context)) {
            if (BaseConfiguration.isCheckBack) {
                barHeight = 0;
            } else {
                barHeight = SystemUtils.getStatusBarHeight(context);
            }
        } else {
            if (shareBitmapW > shareBitmapH) {
                barHeight = 0;
            } else {
                barHeight = SystemUtils.getStatusBarHeight(context);
            }
        }
        return barHeight;
    }


    /**
     * 获取当前主视频名称
     *
     * @param memberInfo 当前主视频对象
     */
    public static String getCameraName(MemberInfo memberInfo) {
        // A null member yields an empty name, so callers can append the result without a check.
        if (memberInfo == null) {
            return "";
        }

        String name = "";
        // A name is produced only for a device with more than one source. If one of its sources
        // has a srcid equal to the member's camera video id, the result is "_" plus that source's
        // name. For example, sources with srcids 1 and 2 and a camera id of 2 give "_" + name of
        // source 2. A single-source device yields "" and the loop moves to the next device.
        if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0) {
            int devinfoSize = memberInfo.getDevinfos().size();
            for (int i = 0; i < devinfoSize; i++) {
                SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(i);
                if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null) {

                    if (srDeviceInfo.getSrSourceInfos().size() > 1) {
                        for (int j = 0; j < srDeviceInfo.getSrSourceInfos().size(); j++) {
                            SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(j);
                            if (srSourceInfo != null) {
                                if (memberInfo.getCameraVideoId() == srSourceInfo.getSrcid()) {
                                    name = "_" + srSourceInfo.getName();
                                    // The first match ends the search, so later devices are never
                                    // examined.
                                    return name;
                                }
                            }
                        }
                    } else {
                        name = "";
                    }
                }
            }
        }

        return name;
    }

    /**
     * Single Point reused by getCanvasRealArea; every caller receives this same instance, so a
     * result must be read before the next call overwrites it.
     */
    static Point point = null;

    /**
     * 计算画布实际显示区域
     *
     * @param sourceRealW 视频图像宽度
     * @param sourceRealH 视频图像高度
     * @param canvasWidth 画布宽度
     * @param canvasHeight 画布高度
     */
    public static Point getCanvasRealArea(int sourceRealW, int sourceRealH, int canvasWidth,
                                          int canvasHeight) {
        // With any zero argument, nothing is computed and the previously computed Point is
        // returned, or null if no valid call has happened yet.
        if (sourceRealW != 0 && sourceRealH != 0 && canvasWidth != 0 && canvasHeight != 0) {
            if (point == null) point = new Point();
            // Compares height-to-width ratios to fit the source inside the canvas. The dimension
            // whose ratio is too small is shrunk and the other is kept at full canvas size.
            float canvasH2W = 1.0f * canvasHeight / canvasWidth;
            float sourceH2W = 1.0f * sourceRealH / sourceRealW;
            // Exact float equality, so ratios that differ only by rounding fall into one of the
            // scaling branches, where the scale factor is close to 1.
            if (canvasH2W == sourceH2W) {
                log.E("LabelView..........getCanvasRealArea......不用缩放...");
                point.set(canvasWidth, canvasHeight);
            } else if (canvasH2W < sourceH2W) {
                // The source is relatively taller than the canvas, so the full height is kept and
                // the width is narrowed. Canvas 1000x500 (0.5) with source 1920x1080 (0.5625)
                // gives a width of 1000 * 0.5 / 0.5625 = 888 and a height of 500.
                point.set((int) (canvasWidth * (canvasH2W / sourceH2W)), canvasHeight);
            } else {
                // The source is relatively wider than the canvas, so the full width is kept and
                // the height is reduced by sourceH2W / canvasH2W.
                point.set(canvasWidth, (int) (canvasHeight * (sourceH2W / canvasH2W)));
            }
            return point;
        } else {
            return point;
        }
    }


    /**
     * 获取切换摄像头数据
     * @param cameraModel 相机模型，提供分辨率
     * @param cameraDevice 相机
     * @param isMirror 水平翻转
     */
    public static List<SRDeviceStatusOpen> getChangecameraList(ICameraModel cameraModel, SRCameraDevice cameraDevice, boolean  isMirror) {
        // Returns null when there is no camera model. Otherwise it returns a one-element list
        // requesting preview with the given mirror flag at the model's resolution. The camera is
        // set only when a device is given.
        List<SRDeviceStatusOpen> srDeviceStatusOpenList = null;

        if (cameraModel != null) {
            srDeviceStatusOpenList = new ArrayList<>();
            SRDeviceStatusOpen srDeviceStatusOpen =  new SRDeviceStatusOpen();
            if (cameraDevice != null) {
                srDeviceStatusOpen.setCamera(cameraDevice);
            }
            srDeviceStatusOpen.setPreview(true);
            srDeviceStatusOpen.setMirror(isMirror);
            srDeviceStatusOpen.setResolution(cameraModel.getResolution());
            srDeviceStatusOpenList.add(srDeviceStatusOpen);
        }
        return srDeviceStatusOpenList;
    }

    public  static  String getConfCompanyID(String myconfId){
        // Returns the text after the first "@", so "123@abc" gives "abc". A null, empty or
        // "@"-free id gives "".
        String companyID = "";
        try {
            if (!TextUtils.isEmpty(myconfId)&& myconfId.contains("@")) {
                companyID = myconfId.substring(myconfId.indexOf("@") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return companyID;
    }

    public static String getConfId(String confId){
        // Returns the text before the first "@", so "123@abc" gives "123". Input without "@",
        // including null or empty, is returned unchanged.
        String meetId = "";
        try {
            if (!TextUtils.isEmpty(confId)&& confId.contains("@")) {
                meetId = confId.substring(0,confId.indexOf("@"));
            }else{
                meetId = confId;
            }
        } catch (Exception e) {
            meetId = confId;
            e.printStackTrace();
        }
        return meetId;
    }

    public static String getConnectDomain(String localIsTencent, String proxy) {
        // Joins the local and proxy domains with a comma, such as "a" and "b" giving "a,b". If
        // only one is non-empty, that one is returned alone. getLocalDomain and getProxyDomain
        // split this form back apart.
        String connectDomain="";
        if(!TextUtils.isEmpty(localIsTencent) && !TextUtils.isEmpty(proxy)){
            connectDomain = localIsTencent + "," + proxy;
        }else if(!TextUtils.isEmpty(localIsTencent)){
            connectDomain = localIsTencent;
        }else if(!TextUtils.isEmpty(proxy)){
            connectDomain = proxy;
        }

        return connectDomain;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getHourMinute() {
        // Returns the current local date and time as yyyy-MM-dd HH:mm:ss. A new formatter is built
        // on each call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public static String getProxyDomain(String myconfId){
        // Returns the text after the first comma, so "a,b" gives "b". Without a comma the result
        // is "", and that includes a lone proxy produced by getConnectDomain.
        String proxydomain = "";
        try {
            if (!TextUtils.isEmpty(myconfId)&& myconfId.contains(",")) {
                proxydomain = myconfId.substring(myconfId.indexOf(",") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proxydomain;
    }

    public static String getCurrentFilterStr(String result) {
        // k counts display width against a budget of 20. Each character matching the CJK ideograph
        // range costs 2 and every other character costs 1. A character that would push k past 20
        // is skipped, yet later, cheaper characters may still fit.
        int k = 0;
        String textStr = "";
        for (int i = 0; i < result.length(); i++) {
            String temp = result.charAt(i) + "";
            String regex = "^[\u4e00-\u9fa5]{1}$";
            if (temp.matches(regex)) {
                // Once k exceeds 20 nothing more can be added; this check only shortens the loop
                // body.
                if (k > 20) {
                    continue;
                }
                // Example: "ab" followed by ten CJK characters. "ab" makes k 2, nine CJK
                // characters bring k to 20, and the tenth is dropped because 22 > 20. The result
                // is "ab" plus nine CJK characters.
                if ((k + 2) > 20) {
                    continue;
                } else {
                    textStr = textStr + temp;
                    k = k + 2;

                }
            } else {
                if (k > 20) {
                    continue;
                }
                if ((k + 1) > 20) {
                    continue;
                } else {
                    textStr = textStr + temp;
                    k = k + 1;
                }
            }
        }

        return textStr;
    }


    public static float getLeftOffset(float[] matrix, float[] openGlVer, float canvasWidth) {
        // Converts the matrix's horizontal translation into a pixel shift on the zoomed canvas.
        // The value is positive or negative depending on whether the translation moves the
        // reference vertex away from zero or toward it.
        float moveLeft = 0.0f;

        // Index 12 holds the x translation; with none there is no shift.
        if (matrix[12] == 0) {
            moveLeft = 0.0f;
        } else {

            // zooVex0 is the scaled x of openGlVer[4] and zoomVex1 is the same point after
            // translation, so their difference equals the translation.
            float zooVex0 = matrix[0] * openGlVer[4];
            float zoomVex1 = matrix[0] * openGlVer[4] + matrix[12];
            if (Math.abs(zooVex0) > Math.abs(zoomVex1)) {

                float zoomRealVex = Math.abs(zooVex0 - zoomVex1);
                // The ratio is twice the scaled vertex x over the translation, and the canvas
                // width divided by it becomes the pixel shift.
                float zoomRatiox = Math.abs((2 * zooVex0) / zoomRealVex);
                log.E("LabelView..........getShareScreenPoint...有移动..1...zoomVex0:" + zooVex0 + "  zoomVex1:" + zoomVex1
                        + " zoomRealVex:" + zoomRealVex + "  zoomRatiox;" + zoomRatiox);
                // Translation pulled the vertex toward zero, so the shift is negative.
                moveLeft = -Math.abs(canvasWidth / zoomRatiox);
                log.E("LabelView..........getShareScreenPoint...有移动...1..moveLeft:" + moveLeft + "  canvasWidth:" + canvasWidth);

            } else {
                float zoomRealVex = Math.abs(zoomVex1 - zooVex0);
                float zoomRatiox = Math.abs((2 * zooVex0) / zoomRealVex);
                log.E("LabelView..........getShareScreenPoint...有移动...2..zooVex0:" + zooVex0 + "  zoomVex1:" + zoomVex1
                        + " zoomRealVex:" + zoomRealVex + "  zoomRatiox;" + zoomRatiox);
                // Example: scale 2, vertex x 1, translation 0.5, canvas width 2000. zooVex0 = 2
                // and zoomVex1 = 2.5, so this branch runs. zoomRealVex = 0.5, zoomRatiox = 4 / 0.5
                // = 8, and moveLeft = 2000 / 8 = 250.
                moveLeft = Math.abs(canvasWidth / zoomRatiox);
                log.E("LabelView..........getShareScreenPoint...有移动...2..moveLeft:" + moveLeft + "  canvasWidth:" + canvasWidth);

            }
        }
        return moveLeft;
    }

    public static String getLocalDomain(String myconfId) {
        // Returns the text before the first comma, so "a,b" gives "a". Input without a comma,
        // including a lone proxy from getConnectDomain, is returned unchanged.
        String myconfid = myconfId;
        try {
            if (!TextUtils.isEmpty(myconfId) && myconfId.contains(",")) {
                myconfid = myconfId.substring(0, myconfId.indexOf(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myconfid;
    }

    public static int  getProducttype() {
        // The initial value is overwritten in every branch. One of three fixed codes is returned
        // by platform, and is3288 is tested first, so it takes precedence over is3c.
        int producttype = 0x10000;
        if (PlatFormTypeUtil.is3288()){
            producttype = 65537;
        }else if(PlatFormTypeUtil.is3c()){
            producttype = 65538;
        }else{
            producttype = 65536;
        }
        return producttype;
    }
    public static ScreenLableAttr getRealPosition(ScreenLableAttr bean, int shareBitmapW, int shareBitmapH, int sw, int sh) {
        // A null bean is returned as null.
        if (bean == null) return bean;

        double sX = bean.getLeftuppoints_x();
        double sY = bean.getLeftuppoints_y();
        double toX = bean.getRightdownpoints_x();
        double toY = bean.getRightdownpoints_y();
        // rX and rY are the resolution in which the sender recorded the label corners.
        int rX = bean.getResolution_x();
        int rY = bean.getResolution_y();
        int labelSize = bean.getLablesize();
        log.E("LabelView.....getRealPosition....mShareBitmapW:" + shareBitmapW + "     mShareBitmapH:" + shareBitmapH
                + "     sw:" + sw + "     sh:" + sh + "   labelSize:" + labelSize
                + "     sX:" + sX + "     sY:" + sY + "     toX:" + toX
                + "     toY:" + toY + "     rX:" + rX + "     rY:" + rY);

        // The scale factors map the sender's resolution onto the shared bitmap. sw and sh only
        // appear in the log.
        float scaleW = shareBitmapW * 1.0f / rX;
        float scaleH = shareBitmapH * 1.0f / rY;

        log.E("LabelView.....getRealPosition....scaleW:" + scaleW + "     scaleH:" + scaleH);

        // Example: rX 1920 and bitmap width 960 give scaleW 0.5, so a left x of 400 becomes 200.
        double _sX = sX * scaleW;
        double _sY = sY * scaleH;
        double _toX = toX * scaleW;
        double _toY = toY * scaleH;

        log.E("LabelView.....getRealPosition...._sX:" + _sX + "     _sY:" + _sY + "  _toX:" + _toX + "  _toY:" + _toY);
        // Writes the scaled corners back into the same bean, so the caller's object changes as
        // well as being returned.
        bean.setLeftuppoints_x(_sX);
        bean.setLeftuppoints_y(_sY);
        bean.setRightdownpoints_x(_toX);
        bean.setRightdownpoints_y(_toY);
        // Re-stores the label size it just read, so the size is not scaled.
        bean.setLablesize(labelSize);
        return bean;
    }

    public static String getRegroupConfId(String meetingId, String domain) {
        // A null meetingId throws here. An id already containing "@" is returned as is.
        if (meetingId.indexOf("@") >-1){
           return meetingId;
        }
        if (!TextUtils.isEmpty(domain)) {
            // Appends the domain, so "123" and "abc" give "123@abc", which getConfId and
            // getConfCompanyID split back. An empty domain leaves the id bare.
            meetingId = meetingId + "@" + domain;
        }
        return meetingId;
    }

    /**
     * 获取主视频相机列表
     *
     * @param cameraModel
     */
    public static ArrayList<SRDeviceInfo> getSRCameraInfoList(ICameraModel cameraModel) {
        // Builds the video device list reported for the main video. The result always holds
        // exactly one device with one source.
        ArrayList<SRDeviceInfo> srDeviceInfoList = new ArrayList<>();
        // A real camera entry is used only when SDK capture is enabled, the platform is a box and
        // a model is available. The entry is taken from the camera CameraVideoUtil reports as
        // currently selected.
        if (BaseAppConfigure.cameraCaptureSdk && PlatFormTypeUtil.isBox() && cameraModel != null) {
            List<SRCameraDevice> srCameraDeviceList = cameraModel.getSRCameraDeviceList();
            SRCameraDevice srCameraDevice = CameraVideoUtil.getInstance().getCurrentSelectCamera(srCameraDeviceList);
            if (srCameraDevice != null) {
                log.E("getSRCameraInfoList==当前选择的相机: srCameraDevice====srCameraDevice:" + srCameraDevice.toString());
                List<SRSourceInfo> sourceInfoList = new ArrayList<>();
                SRSourceInfo sRSourceInfo = new SRSourceInfo();
                sRSourceInfo.setSrcid(srCameraDevice.getSrcid());
                sRSourceInfo.setName(srCameraDevice.getName());
                // The new source starts not live with priority 0.
                sRSourceInfo.setOnLive(false);
                sRSourceInfo.setPriority(0);
                sourceInfoList.add(sRSourceInfo);

                SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
                srDeviceInfo.setType(SRPaas.SRDeviceType.SR_DEVICE_VIDEO.getValue());
                srDeviceInfo.setSrSourceInfos(sourceInfoList);

                srDeviceInfoList.add(srDeviceInfo);
            }
        }
        // Fallback when no selected camera was found or the conditions above failed: a single
        // source with srcid 0 and a fixed generic name.
        if (srDeviceInfoList.size() == 0) {
            List<SRSourceInfo> sourceInfoList = new ArrayList<>();
            SRSourceInfo sRSourceInfo = new SRSourceInfo();
            sRSourceInfo.setSrcid(0);
            sRSourceInfo.setName("Android Camera");
            sRSourceInfo.setOnLive(false);
            sRSourceInfo.setPriority(0);
            sourceInfoList.add(sRSourceInfo);

            SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
            srDeviceInfo.setType(SRPaas.SRDeviceType.SR_DEVICE_VIDEO.getValue());
            srDeviceInfo.setSrSourceInfos(sourceInfoList);

            srDeviceInfoList.add(srDeviceInfo);
        }
        log.E("上报相机列表。。。" + srDeviceInfoList.toString());

        return srDeviceInfoList;
    }

    /**
     * 根据服务器返回的坐标，相对于标注控件，转换成标注显示时候的真实坐标
     * @param context  上下文
     * @param bean  标注对象
     * @param shareBitmapW 屏幕宽度
     * @param shareBitmapH 屏幕高度
     * @param sw  转换的宽度
     * @param sh  转换高度
     */
    public static ScreenLableAttr getScreenRealPosition(Context context, ScreenLableAttr bean, int shareBitmapW, int shareBitmapH, int sw, int sh) {
        // Maps label corners from the sender's resolution onto a view of size sw by sh, then lifts
        // y by the bar height. A null bean is returned as null.
        if (bean == null) return bean;

        double sX = bean.getLeftuppoints_x();
        double sY = bean.getLeftuppoints_y();
        double toX = bean.getRightdownpoints_x();
        double toY = bean.getRightdownpoints_y();
        int rX = bean.getResolution_x();
        int rY = bean.getResolution_y();
        int labelSize = bean.getLablesize();
        // Must come from the bitmap's dimensions, because getBarHeight decides by bitmap
        // orientation on phones.
        int barHeight = getBarHeight(context,shareBitmapW,shareBitmapH);
        log.E("LabelView.....getRealPosition....mShareBitmapW:" + shareBitmapW + "     mShareBitmapH:" + shareBitmapH
                + "     sw:" + sw + "     sh:" + sh + "   labelSize:" + labelSize
                + "     sX:" + sX + "     sY:" + sY + "     toX:" + toX
                + "     toY:" + toY + "     rX:" + rX + "     rY:" + rY );

        // These scale factors only reach the bitmap; the lines below rescale the result to the
        // target view.
        float scaleW = shareBitmapW * 1.0f / rX;
        float scaleH = shareBitmapH * 1.0f / rY;

        double _sX = sX * scaleW;
        double _sY = sY * scaleH;
        double _toX = toX * scaleW;
        double _toY = toY * scaleH;

        log.E("LabelView.....getRealPosition....sX0:" + _sX + "     sY0:" + _sY + "  toX0:" + _toX + "  toY0:" + _toY + "  scaleW:" + scaleW + "     scaleH:" + scaleH);

        // The bitmap width cancels out, so x becomes sX * sw / rX. Example: rX 1920, sw 1280 and
        // sX 960 give 640.
        bean.setLeftuppoints_x((_sX * sw) / shareBitmapW);
        // The bar height is subtracted after scaling, so labels shift up by the status bar height
        // when getBarHeight returns one.
        bean.setLeftuppoints_y((_sY * sh) / shareBitmapH - barHeight);
        bean.setRightdownpoints_x((_toX * sw) / shareBitmapW);
        bean.setRightdownpoints_y((_toY * sh) / shareBitmapH - barHeight);
        bean.setLablesize(labelSize);
        return bean;
    }

    public static String getServerUrl(Context context) {
        PlatFormTypeUtil.isBox();

        // The REST path uses the stored API version. When none is stored it falls back to
        // "/api/v3"; a stored "v4" would give "/api/v4".
        String apiVersion = ShareUtil.getInstance().getRestfulVersion(context);
        log.E("SRUtil......restfulVersion...." + apiVersion);
        if (StringUtil.isEmptyOrNull(apiVersion)) {
            return "/api/v3";
        } else {
            return "/api/" + apiVersion;
        }
    }

    public static ScreenLableAttr getShareScreenPoint(ScreenLableAttr lableAttr, Point canvas, int shareBitmapW,
                                                      int shareBitmapH, float[] canvasTranslateArray, float[] openGlVer) {

        // A null label is returned as null, and a label whose four corners are all zero is
        // returned unchanged.
        if (lableAttr == null) return lableAttr;

        double sX = lableAttr.getLeftuppoints_x();
        double sY = lableAttr.getLeftuppoints_y();
        double toX = lableAttr.getRightdownpoints_x();
        double toY = lableAttr.getRightdownpoints_y();
        if (sX == 0 && sY == 0 && toX == 0 && toY == 0) {
            return lableAttr;
        }

        log.E("LabelView....setMoveDistance......getShareScreenPoint........." + "sX:" + sX
                + "     sY:" + sY + "     toX:" + toX + "     toY:" + toY + "  cW:" + (canvas.x * canvasTranslateArray[0])
                + "   cH:" + (canvas.y * canvasTranslateArray[5]) + "    sw:" + shareBitmapW + "    sh:" + shareBitmapH + "    openGlVer:" + GsonUtil.gsonString(openGlVer)
                + "    matrix:" + GsonUtil.gsonString(canvasTranslateArray));


        // 未放大时
        if (canvasTranslateArray[0] <= 1) {

            // Unzoomed: each corner is offset by half the margin between the bitmap and the fitted
            // canvas. The margin is computed in integer division before widening to double.
            // Example: bitmap 1280x720 and canvas 1280x640 give a y margin of 40, so sY 100
            // becomes 60. Math.abs keeps the results non-negative.
            double original_sX = Math.abs(sX - (shareBitmapW - canvas.x) / 2);
            double original_sY = Math.abs(sY - (shareBitmapH - canvas.y) / 2);
            double original_toX = Math.abs(toX - (shareBitmapW - canvas.x) / 2);
            double original_toY = Math.abs(toY - (shareBitmapH - canvas.y) / 2);

            log.E("LabelView....setMoveDistance......getShareScreenPoint........." + "original_sX:" + original_sX
                    + "     original_sY:" + original_sY + "     original_toX:" + original_toX + "     original_toY:" + original_toY);
            lableAttr.setLeftuppoints_x(original_sX);
            lableAttr.setLeftuppoints_y(original_sY);
            lableAttr.setRightdownpoints_x(original_toX);
            lableAttr.setRightdownpoints_y(original_toY);

        } else {

            double original_sX = 0;
            double original_sY = 0;
            double original_toX = 0;
            double original_toY = 0;
            // 求相对应画布显示的宽度的距离
            if (canvas.x * canvasTranslateArray[0] > shareBitmapW) {
                original_sX = ((canvas.x * canvasTranslateArray[0] - shareBitmapW) / 2) + sX;
                original_toX = ((canvas.x * canvasTranslateArray[0] - shareBitmapW) / 2) + toX;
            } else {
                // The zoomed canvas is still narrower than the bitmap, so half the remaining
                // margin is subtracted instead.
                original_sX = sX - ((shareBitmapW - canvas.x * canvasTranslateArray[0]) / 2);
                original_toX = toX - ((shareBitmapW - canvas.x * canvasTranslateArray[0]) / 2);
            }

            // 求相对应画布显示的高度的距离
            if (canvas.y * canvasTranslateArray[5] > shareBitmapH) {
                original_sY = ((canvas.y * canvasTranslateArray[5] - shareBitmapH) / 2) + sY;
                original_toY = ((canvas.y * canvasTranslateArray[5] - shareBitmapH) / 2) + toY;
            } else {
                original_sY = (sY - ((shareBitmapH - canvas.y * canvasTranslateArray[5]) / 2));
                original_toY = (toY - ((shareBitmapH - canvas.y * canvasTranslateArray[5]) / 2));

            }


            log.E("LabelView....setMoveDistance......getShareScreenPoint........." + "original_sX:" + original_sX
                    + "     original_sY:" + original_sY + "     original_toX:" + original_toX + "     original_toY:" + original_toY);

            float moveLeft = 0.0f, moveTop = 0.0f;
            // Pan offsets are computed only when the matrix carries an x or y translation. Each
            // helper receives the zoomed canvas size, so the shift is in zoomed pixels.
            if (canvasTranslateArray[12] != 0 || canvasTranslateArray[13] != 0) {
                moveLeft = getLeftOffset(canvasTranslateArray, openGlVer, canvas.x * canvasTranslateArray[0]);
                moveTop = getTopOffset(canvasTranslateArray, openGlVer, canvas.y * canvasTranslateArray[5]);
                log.E("LabelView..........getShareScreenPoint...有移动....." + "moveLeft:" + moveLeft + "  moveTop:" + moveTop);
            }

            // The same shift is applied to both corners, so the label moves without changing size.
            double _sX = (original_sX + moveLeft);
            double _sY = (original_sY + moveTop);
            double _toX = (original_toX + moveLeft);
            double _toY = (original_toY + moveTop);

            log.E("LabelView..........getShareScreenPoint........" + "_sX:" + _sX + "     _sY:" + _sY + "     _toX:" + _toX
                    + "     _toY:" + _toY + "  getResolution_x:" + lableAttr.getResolution_x() + "    getResolution_y:" + lableAttr.getResolution_y());

            lableAttr.setLeftuppoints_x(_sX);
            lableAttr.setLeftuppoints_y(_sY);
            lableAttr.setRightdownpoints_x((_toX));
            lableAttr.setRightdownpoints_y((_toY));
        }
        return lableAttr;
    }

    public static float getTopOffset(float[] matrix, float[] openGlVer, float canvasHeight) {
        // Vertical counterpart of getLeftOffset. It uses the y scale at index 5, the y translation
        // at index 13 and openGlVer[5] as the reference vertex y.
        float moveTop = 0.0f;
        if (matrix[13] == 0) {
            moveTop = 0.0f;
        } else {

            float zooVey0 = matrix[5] * openGlVer[5];
            float zoomVey1 = matrix[5] * openGlVer[5] + matrix[13];

            log.E("LabelView..........getShareScreenPoint...openGlVer=" + openGlVer[1]);
            // zoomVey2 is calculated only for logging; it does not affect the result.
            float zoomVey2 = matrix[5] * openGlVer[1] + matrix[13];


            log.E("LabelView..........getShareScreenPoint...zoomVey2=" + zoomVey2);

            // If translation moved the vertex closer to zero, the shift is negative; otherwise it
            // is positive. In both cases its size is canvasHeight * |translation| / |2 * scaled
            // vertex y|.
            if (Math.abs(zooVey0) > Math.abs(zoomVey1)) {

                float zoomRealVey = Math.abs(zooVey0 - zoomVey1);
                float zoomRatioy = Math.abs((2 * zooVey0) / zoomRealVey);
                log.E("LabelView..........getShareScreenPoint...有移动...3.." + "zooVey0:" + zooVey0 + " zoomVey1:" + zoomVey1
                        + "  zoomRealVey;" + zoomRealVey + " zoomRatioy;" + zoomRatioy);
                moveTop = -Math.abs(canvasHeight / zoomRatioy);
                log.E("LabelView..........getShareScreenPoint...有移动...3.." + "moveTop:" + moveTop + "  canvasHeight:" + canvasHeight);

            } else {

                float zoomRealVey = Math.abs(zoomVey1 - zooVey0);
                float zoomRatioy = Math.abs((2 * zooVey0) / zoomRealVey);
                log.E("LabelView..........getShareScreenPoint...有移动...4.." + "zooVey0:" + zooVey0 + " zoomVey1:" + zoomVey1
                        + "  zoomRealVey;" + zoomRealVey + " zoomRatioy;" + zoomRatioy);
                // Example: scale 2, vertex y 1, translation 0.4, canvas height 1000. The ratio is
                // 4 / 0.4 = 10, so moveTop = 100.
                moveTop = (Math.abs(canvasHeight / zoomRatioy));
                log.E("LabelView..........getShareScreenPoint...有移动...4.." + "moveTop:" + moveTop + "  canvasHeight:" + canvasHeight);
            }
        }
        return moveTop;
    }

    /**
     * 是否添加浏览模式按钮显示
     */
    public static boolean isAddBrowseScene(int onlineSize, int brorsSize) {
        log.E("isAddBrowseScene...setVideoSence....是否有浏览模式.....onlineSize:" + onlineSize + "    browseSize:" + brorsSize);
        // The browse scene button needs at least three online members, at least one browse entry
        // and the global browse-scene flag all at once. For example, 2 online with 5 browse gives
        // false.
        if (onlineSize >= 3 && brorsSize > 0 && isShowBrowseScene()) {
            return true;
        }
        return false;
    }

    public static boolean isDoMain(String url) {
        // Null or empty input is rejected before the regex runs.
        if (url == null || ("").equals(url)) {
            return false;
        }
        // 校验url地址的正则表达式
        Pattern p = Pattern
                .compile("((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)");
        Matcher matcher = p.matcher(url);
        return matcher.matches();
    }

    public static boolean isIP(String serverIp) {
        boolean isIP = false;
        // 校验IP地址的正则表达式，不匹配时再校验域名
        Pattern p = Pattern
                .compile("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(|(:[0-9]{1,4})?)");
        Matcher matcher = p.matcher(serverIp);
        isIP = matcher.matches();
        if (!isIP) {
            // If that fails, it accepts a hostname with at least one dot and an optional port of
            // up to 5 digits. So "a.example.com:443" passes and a bare "localhost" does not.
            p = Pattern.compile("([a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?)(|(:[0-9]{1,5})?)");
            matcher = p.matcher(serverIp);
            isIP = matcher.matches();
        }

        return isIP;
    }

    // 是否正在视频会场里面
    public static boolean isMeetConnecting() {
        // True only while the shared meeting state equals 1.
        if (Configure.meetingState == 1) {
            return true;
        }
        return false;
    }

    /**
     * 只有 主席与驱动模式的屏幕方案
     */
    public static boolean isOnlyMasterAndDriveScene(IMeetVideoModel MeetVideoModel) {
        if (MeetVideoModel == null) {
            return false;
        }
        // True when the meeting's conference mode is 1 or a roll call is active; a null model
        // counts as false.
        if (MeetVideoModel.getConfMode() == 1 || MeetVideoModel.getRollCall()) {
            return true;
        }
        return false;
    }


    /**
     * 是否显示浏览模式
     */
    public static boolean isShowBrowseScene() {
        // Simply mirrors the global browse-scene flag that isAddBrowseScene also consults.
        if (Configure.isBrowseScene) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前android版本是否支持api  16
     */
    public static boolean isSupportApi() {
        // Reports whether the device runs API level 16 or higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { // api16(JELLY_BEAN)
            return false;
        }
        return true;
    }

    public static boolean isUrlPort(String url) {
        if (url == null || ("").equals(url)) {
            return false;
        }
        // The port counts as valid unless it has more than 5 characters, and input without a third
        // colon-separated piece is always accepted.
        boolean serverPort = true;
        // 判断url地址的端口是否有效
        String[] params = url.split(":");
        if (params != null) {
            if (params.length > 2) {
                String portStr = params[2];
                if (!StringUtil.isEmptyOrNull(portStr) && portStr.length() > 5) {
                    serverPort = false;
                }
            }
        }
        return serverPort;

    }

    /**
     * 正在视频会商
     */
    public static boolean isVideoConnecting() {
        // Logs both meeting flags to a file, but the result depends only on
        // PubShareConfigure.isMeetingActivity.
        PubLogUtil.writeToFile("", "Configure.meetingState====" + Configure.meetingState + " PubShareConfigure.isMeetingActivity:"+PubShareConfigure.isMeetingActivity);
        if (PubShareConfigure.isMeetingActivity){
            return true;
        }
        return false;
    }


    /**
     * 设置硬件相机信息
     * @param srCameraDevice
     */
    public static List<SRSourceInfo> setSRDeviceInfo(SRCameraDevice srCameraDevice) {
        // Returns null for a null camera. Otherwise it returns a one-source list copying the
        // camera's name and srcid, not live, priority 0.
        List<SRSourceInfo> srSourceInfolist = null;
        if (srCameraDevice != null) {
            srSourceInfolist = new ArrayList<>();


            SRSourceInfo srSourceInfo = new SRSourceInfo();
            // 设置视频源信息
            if (srCameraDevice != null) {
                srSourceInfo.setName(srCameraDevice.getName());
                srSourceInfo.setSrcid(srCameraDevice.getSrcid());
            }
            srSourceInfo.setPriority(0);
            srSourceInfo.setOnLive(false);
            srSourceInfolist.add(srSourceInfo);
        }
        return srSourceInfolist;
    }

    public static void setVideoTest(ICameraPrestener cameraPrestener) {
        // Only logs the presenter's current camera; nothing is changed.
        if (cameraPrestener != null) {
            SRCameraDevice srCameraDevice = cameraPrestener.getCurrentSRCameraDevice();

            if (srCameraDevice != null) {
                log.E("srCameraDevice..setVideoTest: ." + srCameraDevice.toString());
            }
        }

    }

    /**
     * 获取http
     * @param server
     */
    public static String getSplitHttp(String server) {
        return getSplitHttp(server, splite);
    }

    /**
     * 获取服务器地址
     * @param server
     */
    public static String getSplitServer(String server) {
        return getSplitServer(server, splite);
    }

    /**
     * 获取http
     * @param server
     * @param exper
     */
    private static String getSplitHttp(String server, String exper) {
        if (StringUtil.isEmptyOrNull(server) || StringUtil.isEmptyOrNull(exper)) {
            return "http";
        }
        // split drops trailing empty strings. For "://x" the first piece is "", which is what gets
        // returned.
        String[] paramsList = server.split(exper);
        if (paramsList != null && paramsList.length > 0) {
            return paramsList[0];
        } else {
            return server;
        }
    }

    /*
     * 获取服务器地址
     * @param server
     * @param exper
     */
    private static String getSplitServer(String server, String exper) {
        if (StringUtil.isEmptyOrNull(server) || StringUtil.isEmptyOrNull(exper)) {
            return "";
        }
        String[] paramsList = server.split(exper);
        // Only the second piece is kept, so text after a second "://" is dropped.
        if (paramsList != null && paramsList.length > 1) {
            return paramsList[1];
        } else {
            return server;
        }
    }

    /**
     * 转换颜色值
     * @param color
     */
    public static int changeColor(int color) {
        // Rebuilds the color from its red, green and blue parts only, which forces it fully
        // opaque. For example, half-transparent red 0x80FF0000 becomes 0xFFFF0000.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.rgb(red, green, blue);
    }

    public static int getTermType() {

        // One of two fixed terminal codes, chosen only by whether the platform is a box.
        if (PlatFormTypeUtil.isBox()) {
            return 36899;
        } else {
            return 36897;
        }

    }

    public static int  getUserTermType(int iterm ,int iDeviceType){


       // Maps a terminal code, and for code 0 also a device type, to a small user terminal type.
       // Unknown codes give 0. Examples: (0, 0x201) gives 3, (0, 3) gives 5, (0x4012, any) gives
       // 1, (0x8022, any) gives 8.
       switch (iterm){

           case 0:
               // Every path of this inner switch returns, so the outer case 0 never falls through
               // into case 1.
               switch ( iDeviceType){

                   case 0:
                   case 1:
                   case 4:
                   case 5:
                   case 256:
                   case 257:
                   case 260:
                   case 0X200:
                   case  0X201:
                   case  0x204:
                       return 3;

                   case 2:
                   case 3:
                   case 0x302:
                   case 0x303:
                       return 5;

                   default:
                       return 0;
               }

           case 1:
           case 273:
           case 785:
           case 1297:
           case 0X4011:
           case 0X4111:
           case 0X4321:
           case 0X8121:
           case 0X9021:
               return 7;

           case 2:
           case 274:
           case 786:
           case 1298:
           case 0X4012:
           case 0X4112:
           case 0X4322:
           case 0X9022:
               return 1;

           case 3:
           case 275:
           case 787:
           case 1299:
           case 0X4013:
           case 0X40F3:
           case 0X4113:
           case 0X4323:
           case 0X9023:
               return 4;

           case 5:
           case 277:
           case 533:
           case 1301:
           case 0X8125:
           case 0X9025:
               return 9;


           case 0x8012:
           case  0x8022:
               return 8;


           default:
               return 0;
       }
    }

}
