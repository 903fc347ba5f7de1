/*
 * Answers device and platform questions by comparing the static fields of BaseConfiguration
 * (platformType, projectType and several flags), or the device's Build.MODEL string, against fixed
 * values. Each check reads those fields at call time, so its answer follows any later change to
 * the configuration. The overloads that take an int test a caller-supplied type instead of the
 * configured one. getVersionUpdateClientType combines three of the platform checks to choose the
 * client type used for version updates.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.pub.SystemPropertiesUtil;

public class PlatFormTypeUtil {

    /**
     * Looks up the running app's own package with flags 0 and returns the versionName from its
     * PackageInfo.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packInfo = null;
        try {
            packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    public static int getPlatformType(){
        return BaseConfiguration.platformType;
    }
    /**
     * Only platformType values 8, 7 and 5 get a dedicated client type. Because platformType holds
     * a single value, the branch order does not change the result. Any other value, such as 2 or
     * 6, falls through to CLIETN_TYPE_TV.
     */
    public static String getVersionUpdateClientType(){
        if(isAm10()){
            return BaseAppConfigure.clientType.CLIETN_TYPE_4c_SYSTEM;
        }else if(is3c()){
            return BaseAppConfigure.clientType.CLIETN_TYPE_3c_SYSTEM;
        } else if (is3288()) {
            return BaseAppConfigure.clientType.CLIETN_TYPE_3288_SYSTEM;
        }
        return BaseAppConfigure.clientType.CLIETN_TYPE_TV;
    }
    public static boolean is3c(){
        if(BaseConfiguration.platformType==7){
            return true;
        }else {
            return false;
        }
    }

    public static boolean is3c(int type){
        if(type==7){
            return true;
        }else {
            return false;
        }
    }
    public static boolean is3288(){
        if(BaseConfiguration.platformType==5){
            return true;
        }else {
            return false;
        }
    }



    // 硬件中只有TV没有摄像头
    public static boolean isOnlyTV() {
        if(BaseConfiguration.platformType==6){
            return true;
        }else {
            return false;
        }

    }
    /**
     * Tests the same value 6 as isOnlyTV, so the two always agree.
     */
    public static boolean isTV() {
        if(BaseConfiguration.platformType==6){
            return true;
        }else {
            return false;
        }
    }
    public static boolean isExtend() {
        if(BaseConfiguration.platformType==100){
            return true;
        }else {
            return false;
        }
    }

    //普通android手机
    public static boolean isMobile() {
        if(BaseConfiguration.platformType==2){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isExtender(int type) {
        if(type==100){
            return true;
        }else {
            return false;
        }
    }


    public  static  boolean isMobile(int type){
        if(type==2){
            return true;
        }else {
            return false;
        }
    }

    //安卓box
    public static boolean isBox() {
        // Values 5 to 8 cover is3288 and isOwnBox (5), isTV (6), is3c (7) and isAm10 (8), so any
        // of those makes this true.
        int platformType=BaseConfiguration.platformType;
        if(platformType==5||
                platformType==6||
                platformType==7||
                platformType==8){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Uses the same 5 to 8 set as isBox but on a passed-in type, e.g. isTVBox(7) is true and
     * isTVBox(2) is false.
     */
    public static boolean isTVBox(int platformType) {
        if(platformType==5||
                platformType==6||
                platformType==7||
                platformType==8){
            return true;
        }else {
            return false;
        }
    }


    //3288
    public static boolean isOwnBox() {
        if(BaseConfiguration.platformType==5){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Keyed on platformType 8, whereas isAM10 below compares Build.MODEL with "AM10". The two can
     * disagree when the configured platform and the device model differ.
     */
    public static boolean isAm10() {
        if(BaseConfiguration.platformType==8){
            return true;
        }else {
            return false;
        }

    }
    public static boolean isUsbCamera() {
        // Both flags must be set; either one alone yields false.
        if (BaseConfiguration.isUsbCamera&& BaseConfiguration.isUsb){
            return true;
        }else {
            return false;
        }

    }


    /**
     * 是否是触摸版 支持触摸化  支持触摸播放 BaseConfiguration.isTouchEdition
     *
     * @return true：是  false：否
     */
    public static boolean isTouchEdition() {
        if (BaseConfiguration.isTouchEdition)
            return true;
        else
            return false;
    }


    public static boolean isPadNanOpi(){
        // The first two models must match exactly, but "rk3399" is a substring test. So a model
        // such as "rk3399-nextclass", which isTCL also matches, makes this return true too.
        if ("nanopi".equals(Build.MODEL) ||"JZPD-E9R".equals(Build.MODEL) ||Build.MODEL.contains("rk3399")) {
            return true;
        }
        return false;
    }

    public static boolean isHuaWeiTV(){
        if ("HEGE-550".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }


    public static boolean isPadAOSP(){
        if ("AOSP on g4418".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }
    public static boolean isTCL(){
        if ("rk3399-nextclass".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static boolean isCU360(){
        if ("CU360".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static boolean isSMN9600(){
        if ("SM-N9600".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }
    public static boolean isHikTV(){
        // True either by model or by projectType 15, so whenever isHikangProject returns true this
        // returns true as well.
        if ("Hikvision Android Device".equals(Build.MODEL)||BaseConfiguration.projectType==15) {
            return true;
        }
        return false;
    }
    public static boolean isHikangProject(){
        if (BaseConfiguration.projectType==15) {
            return true;
        }
        return false;
    }

    public static boolean isAM10(){
        if ("AM10".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }
    public static boolean isNbBox(){
        if ("nb6797_6c_m".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static boolean isPadSTAR() {
        if ("STARV9000".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static boolean isNativePreview() {
        if (BaseConfiguration.isNativePreview)
            return true;
        else
            return false;
    }


    public static boolean isHJOwnProducts(Context context) {
        String hwVersion = SystemPropertiesUtil.get(context, "forge.cubic.ap.version");
        // This model counts only when the property contains "FENRATIA"; the other two models count
        // on Build.MODEL alone.
        if ("UT30_31".equals(Build.MODEL) && hwVersion.contains("FENRATIA")) {
            return true;
        }
        if ("TVPRO HD 8".equals(Build.MODEL)) {
            return true;
        }
        if ("AM10".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }




}
