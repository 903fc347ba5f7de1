/*
 * Supplies fake meeting data for trying out layout binding: a shared list of seven members built
 * lazily by testMemberList(), which setFocus, sharing and speaking then change in place by
 * terminal id, plus builders that take an RLayout template from TestData and stamp a layout mode,
 * mode id and page on it. The member toggles find nothing until testMemberList() has filled the
 * list; on an empty list they log and loop zero times. Focus is tracked in mFocuseId, and the
 * multi-layout builders size their result from BindLayoutUtil2's screen size.
 */
package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.util.TestData;

public class BindLayoutTestUtil {
	SRLog log = new SRLog(BindLayoutTestUtil.class.getName(),
			BaseAppConfigure.LOG_LEVE);
	/**
	 * Created on first use by getInstance; being public and non-final, it can also be read or
	 * replaced directly.
	 */
	public static BindLayoutTestUtil instance;

	/**
	 * -1 means no member has focus; otherwise it holds the id passed to the last setFocus(true,
	 * ...) that found a matching member.
	 */
	private int mFocuseId = -1;

	/**
	 * The MemberInfo objects here are the ones callers receive from testMemberList(), so the
	 * toggles below change what those callers see.
	 */
	List<MemberInfo> testMemberList = new ArrayList<MemberInfo>();

	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each constructing an instance.
	 */
	public static BindLayoutTestUtil getInstance() {
		if (instance == null) {
			synchronized (SRVideoDaoimpl.class) {
				if (instance == null) {
					instance = new BindLayoutTestUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 返回当前焦点人员Id
	 * 
	 * @return int 焦点人员Id
	 */
	public int getFocusId() {
		return mFocuseId;

	}

	/**
	 * 设置当前的焦点人员Id
	 * 
	 * @param isFocus
	 *            true:表示某人为焦点，false：表示取消某人的焦点
	 */
	public void setFocus(boolean isFocus, int suid) {

		// An empty list is logged but does not return; the loop below then runs zero times.
		if (testMemberList == null || testMemberList.size() <= 0) {
			log.E("sharing(): testMemberList is null");
		}
		for (int i = 0; i < testMemberList.size(); i++) {
			MemberInfo member = testMemberList.get(i);
			if (member != null) {
				// Matching uses termid, not suid: test members have termid 0..6 and suid 100..106,
				// so setFocus(true, 3) renames the member at index 3 to "焦点 昵称：3" and sets
				// mFocuseId to 3.
				if (suid == member.getTermid()) {
					if (isFocus) {
						member.setTername("焦点 昵称：" + i);
						mFocuseId = suid;
					} else {// 取消焦点
						log.E("setFocus（）：：：取消焦点");
						// The restored name uses the loop index, which no longer equals termid
						// once testRemoveMemberList has dropped members from the front.
						member.setTername("昵称：" + i);
						log.E("setFocus（）：：：取消焦点：：name:"
								+ member.getTername());
						// Focus is cleared even if a different member held it.
						mFocuseId = -1;
					}
					// Stops at the first match, so a later member with the same termid is never
					// changed.
					break;
				}
			}
		}
	}

	/**
	 * 设置/取消共享
	 */
	public void sharing(int suid) {

		if (testMemberList == null || testMemberList.size() <= 0) {
			log.E("sharing(): testMemberList is null");
		}
		for (int i = 0; i < testMemberList.size(); i++) {
			MemberInfo member = testMemberList.get(i);
			if (member != null) {
				if (suid == member.getTermid()) {
					// Each call flips the share flag; the name shows only the latest toggle, so a
					// member that is also speaking loses the speaking prefix.
					if (member.isShare()) {
						member.setShare(false);
						member.setTername("昵称：" + i);
					} else {
						member.setShare(true);
						member.setTername("共享-昵称：" + i);
					}
					break;
				}
			}
		}
	}

	/**
	 * 设置/取消语音激励
	 */

	public void speaking(int suid) {
		if (testMemberList == null || testMemberList.size() <= 0) {
			log.E("sharing(): testMemberList is null");
		}
		for (int i = 0; i < testMemberList.size(); i++) {
			MemberInfo member = testMemberList.get(i);
			if (member != null) {
				// Same matching and renaming as sharing(), but for the speaking flag; the two
				// prefixes overwrite each other.
				if (suid == member.getTermid()) {
					if (member.isSpeaking()) {
						member.setSpeaking(false);
						member.setTername("昵称：" + i);
					} else {
						member.setSpeaking(true);
						member.setTername("语音激励-昵称：" + i);
					}
					break;
				}
			}
		}
	}

	/**
	 * Only the i == 0 pass does anything, so any screenSize of one or more gives the same template
	 * with auto mode and rType as current page; with screenSize 0 the template is returned
	 * unchanged.
	 */
	public RLayout testChangeLayout_auto(int type, int rType) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("autoMode");// 设置自动模式
				rLayout.setCurrentPage(rType);
				rLayout.setPage(1);
			}
		}
		return rLayout;
	}

	/**
	 * Same shape as the auto variant, with fixed mode and current page 0.
	 */
	public RLayout testChangeLayout_fixed(int type) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
			}
		}
		return rLayout;
	}

	/**
	 * Template 104 is fetched directly instead of taking a type argument.
	 */
	public RLayout testChangeLayout_speaker() {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayout rLayout = TestData.getRLayout(104);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("lectureMode");// 设置发言人模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
			}
		}
		return rLayout;
	}

	/**
	 * For screenSize 3 the result is [type template in autoMode with mode id 10001, template 1 in
	 * fixedScreen with 10002, template 1 in fixedScreen with 10002], all with current page rType;
	 * screenSize 0 gives an empty list.
	 */
	public RLayouts testChangeLayouts_auto(int type, int rType) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayouts rLayouts = new RLayouts();
		List<RLayout> layouts = new ArrayList<RLayout>();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("autoMode");// 设置自动模式
				rLayout.setCurrentPage(rType);
				rLayout.setPage(1);
				layouts.add(rLayout);
			} else {
				rLayout = TestData.getRLayout(1);
				rLayout.setModeid(10002);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(rType);
				rLayout.setPage(1);
				layouts.add(rLayout);
			}
		}
		rLayouts.setLayouts(layouts);
		return rLayouts;
	}

	/**
	 * Like testChangeLayouts_auto, but the first entry is fixedScreen as well and every current
	 * page is 0.
	 */
	public RLayouts testChangeLayouts_fixed(int type) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayouts rLayouts = new RLayouts();
		List<RLayout> layouts = new ArrayList<RLayout>();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
				layouts.add(rLayout);
			} else {
				rLayout = TestData.getRLayout(1);
				rLayout.setModeid(10002);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
				layouts.add(rLayout);
			}
		}
		rLayouts.setLayouts(layouts);
		return rLayouts;
	}

	public RLayouts testChangeLayouts_speaker() {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayouts rLayouts = new RLayouts();
		List<RLayout> layouts = new ArrayList<RLayout>();
		RLayout rLayout = TestData.getRLayout(104);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			// Unlike the following entries, this first lecture entry gets no setPage call.
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("lectureMode");// 设置发言人模式
				rLayout.setCurrentPage(0);
				layouts.add(rLayout);
			} else {
				rLayout = TestData.getRLayout(1);
				rLayout.setModeid(10002);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
				layouts.add(rLayout);
			}
		}
		rLayouts.setLayouts(layouts);
		return rLayouts;
	}

	/**
	 * Matches testChangeLayout_auto except that the current page is always 0.
	 */
	public RLayout testCurLayout_auto(int type) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("autoMode");// 设置自动模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
			}
		}
		return rLayout;
	}

	public RLayout testCurLayout_fixed(int type) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
			}
		}
		return rLayout;
	}

	public RLayout testCurLayout_speaker() {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayout rLayout = TestData.getRLayout(104);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("lectureMode");// 设置发言人模式
				rLayout.setCurrentPage(0);
				rLayout.setPage(1);
			}
		}
		return rLayout;
	}

	/**
	 * Only the i == 0 pass adds a layout, so the list holds one entry for screenSize of one or
	 * more and none for 0; its page is left as the template set it.
	 */
	public RLayouts testCurLayouts_auto(int type) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayouts rLayouts = new RLayouts();
		List<RLayout> layouts = new ArrayList<RLayout>();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("autoMode");// 设置自动模式
				rLayout.setCurrentPage(0);
				layouts.add(rLayout);
			}
		}
		rLayouts.setLayouts(layouts);
		return rLayouts;
	}

	/**
	 * Same single-entry shape as testCurLayouts_auto, in fixedScreen mode.
	 */
	public RLayouts testCurLayouts_fixed(int type) {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayouts rLayouts = new RLayouts();
		List<RLayout> layouts = new ArrayList<RLayout>();
		RLayout rLayout = TestData.getRLayout(type);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("fixedScreen");// 设置自定义模式
				rLayout.setCurrentPage(0);
				layouts.add(rLayout);
			}
		}
		rLayouts.setLayouts(layouts);
		return rLayouts;
	}

	public RLayouts testCurLayouts_speaker() {
		int screenSize = BindLayoutUtil2.getInstance().getScreenSize();
		RLayouts rLayouts = new RLayouts();
		List<RLayout> layouts = new ArrayList<RLayout>();
		RLayout rLayout = TestData.getRLayout(104);
		for (int i = 0; i < screenSize; i++) {
			List<MemberInfo> memberList = new ArrayList<MemberInfo>();
			if (i == 0) {
				rLayout.setModeid(10001);
				rLayout.setLayoutMode("lectureMode");// 设置发言人模式
				rLayout.setCurrentPage(0);
				// Of the three single-entry list builders, this is the one that also sets page 1.
				rLayout.setPage(1);
				layouts.add(rLayout);
			}
		}
		rLayouts.setLayouts(layouts);
		return rLayouts;
	}

	/** 测试 参会人员数据 */
	public List<MemberInfo> testMemberList() {
		// Returns a fresh list holding the same member objects, so reordering or removing from the
		// result leaves the shared list alone while edits to a member show everywhere.
		List<MemberInfo> memberList = new ArrayList<MemberInfo>();
		// The seven members are built only when the shared list is empty, which also happens again
		// after testRemoveMemberList has removed them all.
		if (testMemberList.size() > 0) {
			memberList.addAll(testMemberList);
		} else {
			for (int i = 0; i < 7; i++) {
				MemberInfo member = new MemberInfo();
				member.setSuid(i + 100);
				member.setTername("昵称：" + i);
				member.setAudioDeviceState(1);
				member.setCameraDevice(true);
				member.setDeviceType(2);
				member.setShare(false);
				member.setSpeaking(false);
				member.setTermType(2);
				member.setTermid(i);
				// The last member, termid 6, is the local user and gets its own name prefix.
				if (i == 6) {
					member.setSelf(true);
					member.setTername("自己-昵称：" + i);
				}
				testMemberList.add(member);
			}
			memberList.addAll(testMemberList);
		}
		return memberList;
	}

	/** 移除一个参会人员 */
	public void testRemoveMemberList() {
		// Removes the member at the front; the rest keep names numbered by their original
		// positions.
		if (testMemberList != null && testMemberList.size() > 0) {
			MemberInfo member = testMemberList.get(0);
			log.E("testRemoveMemberList()::::测试@@@@@   参会人 【 0 】,"
					+ member.getTername() + "退出");
			testMemberList.remove(0);
		}
	}

}
