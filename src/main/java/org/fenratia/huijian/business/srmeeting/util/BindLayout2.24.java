package org.fenratia.huijian.business.srmeeting.util;

import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.srpaas.entry.SRLayoutInfo;

/**
 * Holds the layout-binding data carriers. Both public inner classes are non-static, so each
 * instance needs an enclosing BindLayout2, e.g. outer.new LayoutMessage().
 */
public class BindLayout2 {

    /**
     * Inside LayoutMessage this name is shadowed by that class's own field, so code there reaches
     * this one only through BindLayout2.this.isChairmanMode.
     */
    private boolean isChairmanMode = false;

    /**
     * Tags which view a layout belongs to. Static final ints are allowed in this inner class only
     * because they are compile-time constants. The four values must stay distinct.
     */
    private class RType {
        private static final int SHARING = 0;//分享画面的
        private static final int FOCUS = 1;//focus的layout
        private static final int SPEAK = 2;//发言人的layout
        private static final int LOCAL = 3;//本地画面的layout
    }

    /**
     * Generic payload with two booleans, two ints, two objects and one string. Unset slots stay
     * false, 0 or null, so a reader cannot tell an unset slot from a real false or zero.
     */
    public class HandlerMsg {
        private boolean msgBoolean1;
        private boolean msgBoolean2;
        private int msgInt1;
        private int msgInt2;
        private Object object1;
        private Object object2;
        private String str1;

        public boolean getMsgBoolean1() {
            return msgBoolean1;
        }

        public boolean getMsgBoolean2() {
            return msgBoolean2;
        }

        public int getMsgInt1() {
            return msgInt1;
        }

        public int getMsgInt2() {
            return msgInt2;
        }

        public Object getObject1() {
            return object1;
        }

        public Object getObject2() {
            return object2;
        }

        public String getStr1() {
            return str1;
        }

        public void setMsgBoolean1(boolean msgBoolean1) {
            this.msgBoolean1 = msgBoolean1;
        }

        public void setMsgBoolean2(boolean msgBoolean2) {
            this.msgBoolean2 = msgBoolean2;
        }

        public void setMsgInt1(int msgInt1) {
            this.msgInt1 = msgInt1;
        }

        public void setMsgInt2(int msgInt2) {
            this.msgInt2 = msgInt2;
        }

        public void setObject1(Object object1) {
            this.object1 = object1;
        }

        public void setObject2(Object object2) {
            this.object2 = object2;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }
    }

    /**
     * Carries one layout change: the current and changed layouts, the bind results and the layout
     * configuration used. Setters keep the passed objects by reference, so later changes by the
     * caller show through.
     */
    public class LayoutMessage {

        private boolean isCurChairmanMode;
        /**
         * Separate from isCurChairmanMode. Each has its own setter, and neither setter updates the
         * other.
         */
        private boolean isChairmanMode;//是否是主持人模式
        MemberInfo rocallInfo;//-点名信息
        boolean IsGetAllMember = false;
        boolean isRollCall = false;
        List<MemberInfo> allMemberList;// - 所有人员
        private RLayouts curLayouts;//- 当前layout信息
        private RLayouts changeLayouts;//- 修改后的layout信息
        private List<RLayoutOptions> layoutBindList;//- 存Bind 后的layout
        private List<SRLayoutInfo> layoutInfoList;//- 使用的Layout配置

        public List<MemberInfo> getAllMemberList() {
            return allMemberList;
        }

        public RLayouts getChangeRLayout() {
            return changeLayouts;
        }

        public RLayouts getCurRLayout() {
            return curLayouts;
        }

        public boolean getIsGetAllMember() {
            return IsGetAllMember;
        }

        public List<RLayoutOptions> getLayoutBindList() {
            return layoutBindList;
        }

        public MemberInfo getRollCallInfo() {
            return rocallInfo;
        }

        public List<SRLayoutInfo> getSRLayoutInfoList() {
            return layoutInfoList;
        }

        public boolean isChairmanMode() {
            return isChairmanMode;
        }

        public boolean isCurChairmanMode() {
            return isCurChairmanMode;
        }

        public boolean isIsRollCall() {
            return isRollCall;
        }

        public void setAllMemberList(List<MemberInfo> allMemberList) {
            this.allMemberList = allMemberList;
        }

        public void setChangeRLayout(RLayouts changeLayouts) {
            this.changeLayouts = changeLayouts;
        }

        public void setCurRLayout(RLayouts curLayouts) {
            this.curLayouts = curLayouts;
        }

        public void setIsChairmanMode(boolean isChairmanMode) {
            this.isChairmanMode = isChairmanMode;
        }

        public void setIsCurChairmanMode(boolean isCurChairmanMode) {
            this.isCurChairmanMode = isCurChairmanMode;
        }

        public void setIsGetAllMember(boolean isGetAllMember) {
            IsGetAllMember = isGetAllMember;
        }

        public void setIsRollCall(boolean isRollCall) {
            this.isRollCall = isRollCall;
        }

        public void setLayoutBindList(List<RLayoutOptions> layoutBindList) {
            this.layoutBindList = layoutBindList;
        }

        public void setRollCallInfo(MemberInfo rocallInfo) {
            this.rocallInfo = rocallInfo;
        }

        public void setSRLayoutInfoList(List<SRLayoutInfo> layoutInfoList) {
            this.layoutInfoList = layoutInfoList;
        }

        @Override
        public String toString() {
            // The member list prints only its size, and 0 when it is null. The other lists and
            // layouts print in full through their own toString.
            return "LayoutMessage:{  " +
                    "isChairmanMode :" + isChairmanMode +
                    " isCurChairmanMode :" + isCurChairmanMode +
                    " isRollCall :" + isRollCall +
                    " rocallInfo:" + rocallInfo +
                    "】,\n" +
                    "allMemberList :【" + (null == allMemberList ? 0 : allMemberList.size()) + "】,\n" +
                    "curLayouts :【" + curLayouts + "】,\n" +
                    "changeLayouts :【" + changeLayouts + "】,\n" +
                    "layoutBindList v【" + layoutBindList + "】,\n" +
                    "layoutInfoList :【" + layoutInfoList + "】}";
        }
    }
}
