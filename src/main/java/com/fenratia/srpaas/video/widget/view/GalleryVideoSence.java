/*
 * Manages a paged gallery of video tiles: each page is an inflated layout whose MyGridView shows
 * the local camera at position 0, followed by the remote members of that page, three per page.
 * setData creates the pages, and addGarraySenceItem and removeGarraySenceItem grow or shrink the
 * pages, or the shown page's tiles, as the member count changes. changeGalaryCurItem picks the
 * shown page: it empties the previously filled grid and clears its renderers, then gives the new
 * grid an adapter that builds tiles on demand. Remote tiles record their renderers in
 * renderEntryList, tagged with their page. The local tile is built by one of three paths (phone
 * camera, USB native preview, USB OpenGL) and cached for reuse, with its renderers held in
 * cameraEntry or usbLocalEntry; currentPage, oldchangePage and gallaryTotalPage are shared by all
 * of these, -1 means no page is shown, and clearGalleryData releases the renderers and resets
 * them.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.RenderPagerAdapter;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.usbcamera.event.UsbCameraEvent;

import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraRender;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryVideoSence extends View {
	private final String TAG = GalleryVideoSence.class.getName();
	SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
	/**
	 * Views and renderers of the local camera tile; filled by addMyRenderList or by the USB OpenGL
	 * callback in addLocalView, and released by changeGalleryLocalPreview and clearGalleryData.
	 */
	private LCameraEntry cameraEntry;
	/**
	 * One entry per remote tile built for the current page, appended in the order the grid asks
	 * for views; removeGarraySenceItem treats the last entry as belonging to the last tile.
	 */
	private List<RenderEntry> renderEntryList;
	/**
	 * Reused buffer returned by getCurrentPageMemberList; it is cleared and refilled on each call,
	 * so a list returned earlier changes as well.
	 */
	List<MemberInfo> currentMemberInfoList = null;
	/**
	 * Phone-camera local tile, kept and reused by addLocalView until it is set back to null.
	 */
	private GalleryLocalCameraView cameraView;
	/**
	 * Most recently built remote entry; the same object is also held in renderEntryList.
	 */
	private RenderEntry entry;
	/**
	 * One inflated page per index; page i shows the members starting at i * PAGE_SIZE.
	 */
	private List<View> viewList = new ArrayList<View>();
	private int PAGE_SIZE = 3;// 每页显示的参会人数目
	private int PAGE_SIZE_TOTAL = 4;// 最多4个位置的画面数目
	private MemberInfo myself;
	/**
	 * Member count that getItemCount slices pages by; set by setData, addGarraySenceItem and
	 * removeGarraySenceItem.
	 */
	private int memberInfoSize;
	private Context mContext;
	private GalleryRemoteItemView itemView;
	private int pageNum;
	/**
	 * Page whose grid was filled last, so that removeotherItem knows which grid to empty; -1 when
	 * none is filled.
	 */
	private int oldchangePage = -1;
	/**
	 * Shown page index, or -1 when no gallery page is shown; addLocalView and the sizing code read
	 * it.
	 */
	private int currentPage = -1;
	/**
	 * Copy of viewList.size() taken after each page change; changeGalaryCurItem rejects any page
	 * at or beyond it, and clearGalleryData sets it to 0 while viewList keeps its pages.
	 */
	private int gallaryTotalPage = 0;
	/**
	 * USB local tiles for the native-preview and OpenGL paths; addLocalView builds each once and
	 * then reuses it.
	 */
	private UsbCameraSurFaceView usbLocalView = null;
	private UsbCameraEntry usbLocalEntry = null;
	private GalleryUsbCameraGLSurFaceView usbOpenGlLocalView = null;

	/**
	 * The only constructor that takes the local member; the XML constructors leave myself null
	 * until setData or another setter-style call supplies it.
	 */
	public GalleryVideoSence(Context context, MemberInfo myself) {
		super(context);
		init(context);
		this.myself = myself;
	}

	public GalleryVideoSence(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public GalleryVideoSence(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Keeps the application context; every later page inflation and resource lookup in this
		// class goes through it.
		mContext = context.getApplicationContext();
	}

	/**
	 * Stores the member data, then appends pageNum new pages; pages already present are not
	 * cleared, so a second call adds to them.
	 */
	public void setData(MemberInfo myself, int memberInfoSize, int pageNum) {
		this.myself = myself;
		this.memberInfoSize = memberInfoSize;
		this.pageNum = pageNum;
		initViewData();
	}

	private void initViewData() {
		// gallaryTotalPage is refreshed inside the loop and ends equal to viewList.size(); with
		// pageNum 0 it keeps its old value.
		for (int i = 0; i < pageNum; i++) {
			View pagerView = LayoutInflater.from(mContext).inflate(
					R.layout.sr_gallery_view_layout, null);
			viewList.add(pagerView);
			gallaryTotalPage = viewList.size();
		}
		PubLogUtil.writeToFile(TAG,
				"addGarraySencecreateGridViewToLayout....initViewData()....gallaryTotalPage:"
						+ gallaryTotalPage + "   pageNum :" + pageNum);
	}

	/**
	 * 增加一页，或在当前页内增加一个画面
	 */
	
	public View addGarraySenceItem(MemberInfo myself, int memberInfoSize, int memberPageNum) {
		// Returns a new page only when memberPageNum exceeds the page count. Otherwise it may add
		// one tile to the shown page and returns null, as it also does on every early exit and
		// after a caught null or index error.
		PubLogUtil
				.writeToFile(TAG,
						"addGarraySencecreateGridViewToLayout....addGarraySenceItem。。。memberPageNum："
								+ memberPageNum + " gallaryTotalPage: "
								+ gallaryTotalPage );
		this.myself = myself;
		this.memberInfoSize = memberInfoSize;

		if (viewList == null) {
			return null;
		}
		try {
			int viewSize = viewList.size();
			
			// Adds at most one page per call: memberPageNum 3 with two pages inflates the third
			// page and returns it to the caller.
			if (memberPageNum  > viewSize) {// 总页数增加
				View pagerView = LayoutInflater.from(mContext).inflate(
						R.layout.sr_gallery_view_layout, null);
				viewList.add(pagerView);
				gallaryTotalPage = viewList.size();
				PubLogUtil
						.writeToFile(
								TAG,
								"addGarraySencecreateGridViewToLayout....addGarraySenceItem: 增加一页gallaryTotalPage:"
										+ gallaryTotalPage);
				return pagerView;
			} else {// 当前页增加一个item

				PubLogUtil
						.writeToFile(
								TAG,
								"addGarraySencecreateGridViewToLayout....addGarraySenceItem:"
										+ " 当前页增加一个item...currentPage:" + currentPage
										+ "  size:" + viewList.size());
				// No tile is added while no page is shown (-1), or when currentPage no longer
				// indexes a page.
				if (currentPage == -1) {
					return null;
				}
				
				if(viewSize  <= currentPage){
					return null;
				}else {
					PubLogUtil
					.writeToFile(TAG, "addGarraySencecreateGridViewToLayout..."
							+ "viewList:" + viewList.size() + " currentPage:"
							+ currentPage);
					View currentView = viewList.get(currentPage);
					if (currentView != null) {
						PubLogUtil.writeToFile(TAG,
								"addGarraySencecreateGridViewToLayout....addGarraySenceItem:"
										+ " 当前页增加一个item");
						MyGridView mGridView = (MyGridView) currentView
								.findViewById(R.id.gridview);
						final int childcount = mGridView.getChildCount();// 当前页的item数目

						// Child 0 is the local tile, so childcount - 1 is the number of remote
						// tiles; for example, 3 children with memberInfoSize 2 means the page
						// already matches.
						if (childcount - 1 == memberInfoSize) {
							log.E("addGarraySencecreateGridViewToLayout....当前页的item与人数相等，不需要再次添加item了...");
							return null;
						}
						// PAGE_SIZE_TOTAL counts the local tile too, so 4 children leave 0 free
						// slots and nothing is added.
						int doLeave = PAGE_SIZE_TOTAL - childcount;// 当前页剩余的位置数目
						if (doLeave > 0) {
							PubLogUtil
									.writeToFile(
											TAG,
											"addGarraySencecreateGridViewToLayout....addRenderList..."
													+ "childCount:"
													+ childcount
													+ " addItemIndex: "
													+ doLeave);
							// The one-item adapter builds a single remote tile, registered in
							// renderEntryList under the value currentPage has when the tile is
							// built.
							mGridView
									.setGridAdapter(new RenderPagerAdapter() {

										@Override
										public int getCount() {
											return 1;
										}

										@Override
										public View getView(int position) {
											itemView = new GalleryRemoteItemView(
													mContext);
											itemView.addItemView(new GalleryRemoteItemView.getItemView() {
												@Override
												public void onItemView(
														GLFrameRenderer glRenderer,
														GLFrameSurface glSurfaceView,
														GLH264FrameSurface glh264Surface,
														GLFrameH264Render h264FrameRenderer,
														LinearLayout nameLayout,
														TextView tvTermName,
														TextView tvTermId,
														ImageView micAudioBtn,
														FrameLayout masterBg,
														FrameLayout remoteNoImg,
														TextView noImgName) {

													addRenderList(
															glRenderer,
															glSurfaceView,
															glh264Surface,
															h264FrameRenderer,
															nameLayout,
															tvTermName,
															tvTermId,
															micAudioBtn,
															masterBg,
															remoteNoImg,
															noImgName,
															GalleryVideoSence.this.currentPage);
													PubLogUtil
															.writeToFile(
																	TAG,
																	"addGarraySencecreateGridViewToLayout....addRenderList");
												}
											});

											return itemView.getView();
										}

									});
						}
						PubLogUtil
								.writeToFile(
										TAG,
										"addGarraySencecreateGridViewToLayout....addRenderList..."
												+ "childCount:"
												+ mGridView.getChildCount());
					}
					return null;
					}
			}
		} catch (NullPointerException ex) {
			StringUtil.Exceptionex(TAG,
					"***addGarraySenceItem***NullPointerException***", ex);
		} catch (IndexOutOfBoundsException ex) {
			StringUtil
					.Exceptionex(
							TAG,
							"***addGarraySenceItem***IndexOutOfBoundsException***",
							ex);
		}
		return null;
	}

	/**
	 * Switches the shown page. A negative index tears the gallery down; otherwise the previous
	 * page's grid is emptied and its renderers are cleared before the new page's grid gets an
	 * adapter. With changeItem true, selecting the page already shown does nothing.
	 */
	void changeGalaryCurItem(final int currentPage, boolean changeItem) {
		try {
			// Pages at or beyond gallaryTotalPage are rejected before currentPage changes, so the
			// existing state stays as it was.
			if (viewList == null || currentPage >= gallaryTotalPage) {
				PubLogUtil
						.writeToFile(
								TAG,
								"addGarraySencecreateGridViewToLayout...当前页比总页数大，error...changeCurPage:"
										+ currentPage + " gallaryTotalPage:"
										+ gallaryTotalPage);
				return;
			}
			// A negative page leaves gallery mode: the local camera surface and all remote
			// renderers are cleared and the last filled grid is emptied, so the next page change
			// rebuilds from nothing.
			if (currentPage < 0) {
				log.E("addGarraySencecreateGridViewToLayout...changeGalaryCurItem...切换到主讲人或者共享模式");
				this.currentPage = -1;
				if (cameraView != null) {
					cameraView.clearCameraGLSurfaceView();
					cameraView = null;
				}
				clearItemRender();
				removeotherItem();
				oldchangePage = -1;
				return;
			}
			this.currentPage = currentPage;
			PubLogUtil.writeToFile(TAG,
					"addGarraySencecreateGridViewToLayout....创建当前的页面...currentPage="
							+ this.currentPage + "   oldchangePage:"
							+ oldchangePage + "  isChange:" + changeItem);
			if (this.currentPage == -1 && oldchangePage == -1) {
				return;
			}
			// Passing changeItem false forces a rebuild of the same page, for example after its
			// member count changed.
			if (changeItem && this.currentPage == oldchangePage) {
				return;
			}
			// Must run before oldchangePage is updated, because removeotherItem empties the grid
			// of the page shown until now.
			clearItemRender();
			removeotherItem();
			if (renderEntryList != null) {
				log.E("addGarraySencecreateGridViewToLayout....changeGalaryCurItem..."
						+ "..renderEntryList:" + renderEntryList.size());
				renderEntryList.clear();

			}
			oldchangePage = currentPage;
			View currentView = viewList.get(currentPage);
			if (currentView != null) {
				MyGridView mGridView = (MyGridView) currentView
						.findViewById(R.id.gridview);
				log.E("addGarraySencecreateGridViewToLayout...changeGalaryCurItem..."
						+ "当前页...getChildCount："
						+ mGridView.getChildCount()
						+ "   currentPage;" + currentPage);
				// The grid pulls getItemCount tiles: position 0 becomes the local tile, and each
				// other position becomes a remote tile tagged with the value currentPage has when
				// the view is built.
				mGridView.setGridAdapter(new RenderPagerAdapter() {

					@Override
					public int getCount() {
						return getItemCount(GalleryVideoSence.this.currentPage);
					}

					@Override
					public View getView(int position) {
						return addItems(position, GalleryVideoSence.this.currentPage);
					}
				});

				oldchangePage = currentPage;
			} else {
				log.E("addGarraySencecreateGridViewToLayout...当前页的view ...null");
				PubLogUtil.writeToFile(TAG,
						"addGarraySencecreateGridViewToLayout...当前页的view ...null");
			}
		} catch (NullPointerException ex) {
			StringUtil.Exceptionex(TAG,
					"***changeGalaryCurItem***NullPointerException***", ex);
		} catch (IndexOutOfBoundsException ex) {
			StringUtil
					.Exceptionex(
							TAG,
							"***changeGalaryCurItem***IndexOutOfBoundsException***",
							ex);
		}
	}

	/**
	 * Position 0 always returns the shared local tile from addLocalView; every other position
	 * builds a new remote tile whose renderers addRenderList records under tag.
	 */
	private View addItems(final int position, final int tag) {
		if (position == 0) {
			return addLocalView();
		}
		itemView = new GalleryRemoteItemView(mContext);
		itemView.addItemView(new GalleryRemoteItemView.getItemView() {
			@Override
			public void onItemView(GLFrameRenderer glRenderer,
					GLFrameSurface glSurfaceView,
					GLH264FrameSurface glh264Surface,
					GLFrameH264Render h264FrameRenderer,
					LinearLayout nameLayout, TextView tvTermName,
					TextView tvTermId, ImageView micAudioBtn,
					FrameLayout masterBg, FrameLayout remoteNoImg,
					TextView noImgName) {
				addRenderList(glRenderer, glSurfaceView, glh264Surface,
						h264FrameRenderer, nameLayout, tvTermName, tvTermId,
						micAudioBtn, masterBg, remoteNoImg, noImgName, tag);
			}
		});
		return itemView.getView();
	}

	/**
	 * Returns the tile count of a page, which is its remote members plus one local tile. With
	 * memberInfoSize 7, page 0 gives 3 + 1 = 4, page 2 counts only index 6 and gives 2, and a page
	 * past the last member gives 1.
	 */
	private int getItemCount(int currentPage) {
		int realCount = 0;
		// With zero or one member the page index is ignored: 0 members give 1 tile and 1 member
		// gives 2.
		if (memberInfoSize <= 1) {
			realCount = memberInfoSize + 1;
			return realCount;
		}
		// A page of -1 starts at index -3, so with two or more members the indices -3 to -1 are
		// counted and the result is 4.
		int start = currentPage * PAGE_SIZE;
		int end = start + PAGE_SIZE;
		for (int i = start; i < memberInfoSize; i++) {
			if (i >= end) {
				break;
			}
			realCount += 1;
		}
		realCount += 1;
		PubLogUtil
				.writeToFile(TAG,
						"addGarraySencecreateGridViewToLayout...getItemCount:"
								+ realCount + "   pageNum=" + currentPage);
		return realCount;
	}

	/**
	 * Slices sortList down to the members shown on the current page. The slice length comes from
	 * getItemCount, which is driven by memberInfoSize rather than by sortList's size. Returns null
	 * when no page is shown, the list is empty, the slice would run past the list, or a null or
	 * index error is caught.
	 */
	List<MemberInfo> getCurrentPageMemberList(List<MemberInfo> sortList) {
		try {
			if (currentPage < 0) {
				return null;
			}

			if (sortList == null || sortList.size() <= 0) {
				return null;
			}
			int listSize = sortList.size();
			// 获取当前页的开始位置
			int currentIndex = 0;// 默认从0开始
			currentIndex = PAGE_SIZE * currentPage;

			// Example: page 1 with memberInfoSize 5 gives getItemCount 3, so start is 3, count is
			// 2 and end is 5.
			int currentOther = getItemCount(currentPage) - 1;// -1为当前页留一个位置
																
			int currentCount = currentOther;
			int end = currentIndex + currentCount;
			PubLogUtil.writeToFile(TAG,
					"addGarraySencecreateGridViewToLayout..getCurrentPageMemberList..."
							+ "currentOther:" + currentOther + ".."
							+ "currentCount:" + currentCount + "  "
							+ "start: " + currentIndex + "  end:" + end
							+ "  参会人个数:" + listSize + " currentPage:"
							+ currentPage);
			// A sortList shorter than the expected slice returns null rather than a partial page;
			// for example, end 5 with only 4 members.
			if (listSize <= currentIndex || listSize < end) {
				return null;
			}

			if (currentMemberInfoList == null) {
				currentMemberInfoList = new ArrayList<MemberInfo>();
			} else {
				currentMemberInfoList.clear();
			}
			PubLogUtil.writeToFile(TAG,
					"addGarraySencecreateGridViewToLayout..." + "start:"
							+ currentIndex + " end:" + end + " sortList:"
							+ sortList.size());
			// Null members are skipped, so the result can be shorter than the slice.
			for (int i = currentIndex; i < end; i++) {
				final MemberInfo memberInfo = sortList.get(i);
				if (memberInfo != null) {
					currentMemberInfoList.add(memberInfo);
					PubLogUtil.writeToFile(TAG,
							"addGarraySencecreateGridViewToLayout....memberInfo..."
									+ memberInfo.getTermid() + " : "
									+ memberInfo.getTername() + " i:" + i);
				}
			}
			log.E("addGarraySencecreateGridViewToLayout...."
					+ "currentMemberInfoList:" + currentMemberInfoList.size());
			return currentMemberInfoList;
		} catch (NullPointerException ex) {
			StringUtil
					.Exceptionex(
							TAG,
							"***getCurrentPageMemberList***NullPointerException***",
							ex);
		} catch (IndexOutOfBoundsException ex) {
			StringUtil
					.Exceptionex(
							TAG,
							"***getCurrentPageMemberList***IndexOutOfBoundsException***",
							ex);
		}
		return null;
	}

	/**
	 * Records one remote tile's renderers and views as a RenderEntry for the given page. Renderers
	 * passed as null are left unset on the entry, while the name and placeholder views are stored
	 * as given.
	 */
	private void addRenderList(GLFrameRenderer glRenderer,
			GLFrameSurface glSurfaceView, GLH264FrameSurface glh264Surface,
			GLFrameH264Render h264FrameRenderer, LinearLayout nameLayout,
			TextView tvTermName, TextView tvTermId, ImageView micAudioBtn,
			FrameLayout masterBg, FrameLayout remoteNoImg, TextView noImgName,
			int currentTag) {
		if (renderEntryList == null) {
			renderEntryList = new ArrayList<RenderEntry>();
		}
		entry = new RenderEntry();
		if (glRenderer != null) {
			entry.setGlRenderer(glRenderer);
		}
		if (glSurfaceView != null) {
			entry.setGlSurface(glSurfaceView);
		}
		if (glh264Surface != null) {
			entry.setGlh264Surface(glh264Surface);
		}
		if (h264FrameRenderer != null) {
			entry.setGlFrameH264Render(h264FrameRenderer);

		}
		entry.setTvTermName(tvTermName);
		entry.setTvTermId(tvTermId);
		entry.setBtnMicAaudio(micAudioBtn);
		entry.setMasterBg(masterBg);
		entry.setCurrentPage(currentTag);
		entry.setRemoteNoImg(remoteNoImg);
		entry.setNoImgName(noImgName);
		entry.setNameLayout(nameLayout);
		// On box platforms remoteNoImg is recolored, and on other platforms noImgName is restyled,
		// so the view used on the matching platform must be non-null.
		if (PlatFormTypeUtil.isBox()) {
			remoteNoImg.setBackgroundColor(getResources().getColor(
					R.color.sr_close_camera_color_tv));
		}
		if (!PlatFormTypeUtil.isBox()) {
			noImgName
					.setBackgroundResource(R.drawable.gallery_no_head_img);
			// The text size is applied in raw pixels because getDimension already returns a pixel
			// value.
			noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
					.getResources().getDimension(
							R.dimen.gallery_no_camera_head_txt));
		}
		renderEntryList.add(entry);
		PubLogUtil
				.writeToFile(
						TAG,
						"addGarraySencecreateGridViewToLayout....addRenderList"
								+ "...pageNum:" + currentTag
								+ "  renderEntryList:" + renderEntryList.size());
	}
	
	/**
	 * Rebuilds the local tile of the shown page. The old renderers are released and the cached
	 * phone-camera and USB OpenGL views are dropped, so addLocalView creates fresh ones, while the
	 * USB native-preview view is kept and reused. The page is taken from the currentPage field,
	 * which must index viewList when this is called.
	 */
	public void changeGalleryLocalPreview(int currentPage){
		if(cameraEntry != null){
			if (cameraEntry.getCameraRender() != null) {
				cameraEntry.getCameraRender().release();
			}
			if (cameraEntry.getGlRender() != null) {
				cameraEntry.getGlRender().freeRender();
			}
			cameraEntry = null;
			cameraView = null;
			log.E("addGarraySencecreateGridViewToLayout...changeGalleryLocalPreview.................3333333333333");
		}
		usbOpenGlLocalView = null;
		View view = viewList.get(this.currentPage);
		if (view != null) {
			MyGridView mGridView = (MyGridView) view
					.findViewById(R.id.gridview);
			// The old local tile sits at position 0, and the new one is inserted back at 0 so the
			// remote tiles keep their order.
			mGridView.removeViewAt(0);
			View view2 = addLocalView();
			if(view2 != null){
				log.E("addGarraySencecreateGridViewToLayout...新增第一个item");
				mGridView.addView(
						view2,0);
			}
		}
		
	}

	/**
	 * Clears every recorded remote renderer, choosing the H.264 or the frame renderers by
	 * BaseConfiguration.isH264, then empties the list but keeps the same instance.
	 */
	private void clearItemRender() {
		if (renderEntryList != null) {
			if (BaseConfiguration.isH264) {
				for (RenderEntry entry : renderEntryList) {
					// Each entry has its own try, so one failing clear does not stop the rest.
					try {
						log.E("addGarraySencecreateGridViewToLayout..GLH264FrameSurface."
								+ " GLFrameH264Render...clearItemRender...close");
						ToolsVideoUtil.clearRender(entry.getGlh264Surface(),
								entry.getGlFrameH264Render());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				for (RenderEntry entry : renderEntryList) {
					try {
						log.E("addGarraySencecreateGridViewToLayout..GLFrameSurface....getGlRenderer...clearItemRender...close");
						ToolsVideoUtil.clearRender(entry.getGlSurface(),
								entry.getGlRenderer());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			renderEntryList.clear();
		}
	}

	/**
	 * Empties the grid of oldchangePage, the page filled last. Nothing happens when no page was
	 * filled or when that page is past gallaryTotalPage. Renderers are not touched here, so
	 * callers run clearItemRender first.
	 */
	private void removeotherItem() {
		try {
			PubLogUtil.writeToFile(TAG,
					"addGarraySencecreateGridViewToLayout...oldchangePage:"
							+ oldchangePage + " gallaryTotalPage:"
							+ gallaryTotalPage);
			if (viewList == null) {
				return;
			}
			if (oldchangePage == -1) {
				
				return;
			}
			if (oldchangePage >= gallaryTotalPage) {
				return;
			}
			View view = viewList.get(oldchangePage);

			if (view != null) {
				final MyGridView mGridView = (MyGridView) view
						.findViewById(R.id.gridview);
				PubLogUtil.writeToFile(TAG,
						"addGarraySencecreateGridViewToLayout....移除start........oldchangePage:"
								+ oldchangePage + " getChildCount :  "
								+ mGridView.getChildCount());
				mGridView.removeAllViews();
				PubLogUtil.writeToFile(TAG,
						"addGarraySencecreateGridViewToLayout....移除end...............getChildCount:"
								+ mGridView.getChildCount());
			}
		} catch (NullPointerException ex) {
			StringUtil.Exceptionex(TAG,
					"***removeotherItem***NullPointerException***", ex);
		} catch (IndexOutOfBoundsException ex) {
			StringUtil.Exceptionex(TAG,
					"***removeotherItem***IndexOutOfBoundsException***", ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives the height of one tile in a single-column layout: the screen height split into
	 * itemCount rows, capped at the 16:9 height of the full screen width. On 1080x1920 with 4
	 * tiles, 1920/4 = 480 and 1080*9/16 = 607, so the result is 480. itemCount must be above 0,
	 * which getItemCount results always are for a non-negative member count.
	 */
	private int getItemHeight(int itemCount){
		int windowWidth = DisplayUtil
				.getScreenWidthPixels(mContext);
		int windowHeight = DisplayUtil
				.getScreenHeightPixels(mContext);
		int itemHeight = windowHeight / itemCount;
		int itemWidth = windowWidth;
		int calatH264Height =  itemWidth * 9 / 16;
		int  h264Height = itemHeight;
		if(calatH264Height <= itemHeight){
			h264Height = calatH264Height;
		}
		return h264Height;
		
	}

	/**
	 * Applies the same cap to a fixed two-column, four-row grid: on 1080x1920 the row height is
	 * 480 and the half width of 540 gives 540*9/16 = 303, so the result is 303.
	 */
	private int getItemH() {
		int windowWidth = DisplayUtil.getScreenWidthPixels(mContext);
		int windowHeight = DisplayUtil.getScreenHeightPixels(mContext);
		int itemHeight = windowHeight / 4;
		int itemWidth = windowWidth / 2;
		int calatH264Height = itemWidth * 9 / 16;
		int h264Height = itemHeight;
		if (calatH264Height <= itemHeight) {
			h264Height = calatH264Height;
		}
		return h264Height;
	}

		/**
		 * Shrinks the gallery after a member leaves. It drops the last page when the page count
		 * exceeds leavePageNum; otherwise it removes the last tile of the shown page, but only
		 * when that page is the last one. leavId is only logged, and only a removed page is
		 * returned, with every other path returning null.
		 */
		public View removeGarraySenceItem(MemberInfo myself, int leavId,
				int sortListSize, int leavePageNum) {
			try {
				PubLogUtil.writeToFile(TAG,
						"addGarraySencecreateGridViewToLayout....removeGarraySenceItem:...leavId:"
								+ leavId + " sortListSize:" + sortListSize
								+ " leavePageNum:" + leavePageNum);
				this.myself = myself;
				this.memberInfoSize = sortListSize;
				this.pageNum = leavePageNum;

				if (viewList == null) {
					return null;
				}
				int pageSize = viewList.size();
				gallaryTotalPage = pageSize;
				PubLogUtil
						.writeToFile(
								TAG,
								"addGarraySencecreateGridViewToLayout...removeGarraySenceItem....."
										+ "gallaryTotalPage：" + gallaryTotalPage
										+ " leavePageNum: " + leavePageNum
										+ " currentPage:" + currentPage);
				Boolean isLast = false;
				View removeView = null;
				// Only one page is removed per call: going from 4 pages to leavePageNum 2 removes
				// just the fourth page.
				if (gallaryTotalPage > leavePageNum) {// 总页数减少
					PubLogUtil
							.writeToFile(
									TAG,
									"addGarraySencecreateGridViewToLayout...removeGarraySenceItem....."
											+ "g减少一页：isLast:" + isLast
											+ " currentPage: " + currentPage
											+ " gallaryTotalPage:"
											+ gallaryTotalPage + " viewList:"
											+ viewList.size());
					removeView = viewList.get(gallaryTotalPage - 1);
					viewList.remove(gallaryTotalPage - 1);
					pageSize = viewList.size();
					gallaryTotalPage = pageSize;
					PubLogUtil.writeToFile(TAG,
							"addGarraySencecreateGridViewToLayout...."
									+ "removeGarraySenceItem....gallaryTotalPage:" + gallaryTotalPage );
					return removeView;

				} else {
					PubLogUtil.writeToFile(TAG, "如果当前是最后一页...viewList:"
							+ viewList.size() + " currentPage:" + currentPage
							+ " gallaryTotalPage:" + gallaryTotalPage);
					// When the shown page is not the last one, nothing is removed and null is
					// returned.
					if (currentPage != gallaryTotalPage - 1) { // 不是最后一页
						log.E("addGarraySencecreateGridViewToLayout............"
								+ "当前页不是最后一页......注意了!!!.....");
					} else {
						View currentGalray = viewList.get(currentPage);
						if (currentGalray != null) {
							final MyGridView mGridView = (MyGridView) currentGalray
									.findViewById(R.id.gridview);
							final int childcount = mGridView.getChildCount();// 当前页的item数目
							// The local tile is child 0, so 4 children with sortListSize 3 already
							// match and nothing is removed.
							if (childcount - 1 == sortListSize) {// 减去本地小窗口
								log.E("addGarraySencecreateGridViewToLayout...当前是最后一页（不需要移除）......getChildCount:"
										+ mGridView.getChildCount()
										+ "    sortListSize:" + sortListSize);
								return null;
							}
							// The last grid child and the last render entry are removed together,
							// which relies on renderEntryList holding the shown page's tiles in
							// grid order.
							mGridView.removeViewAt(mGridView.getChildCount()-1);
							if (renderEntryList != null
									&& renderEntryList.size() > 0) {
								log.E("GLH264FrameSurface..."
										+ "renderEntryList...."
										+ renderEntryList.size() + "  : "
										+ BaseConfiguration.isH264);
								if (BaseConfiguration.isH264) {
									try {
										log.E("GLH264FrameSurface.....clearRender...GalleryVideoSence");
										RenderEntry entry = renderEntryList.get(renderEntryList.size()-1);
										ToolsVideoUtil
												.clearRender(
														entry.getGlh264Surface(),
														entry.getGlFrameH264Render());
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									try {
										log.E("GLFrameSurface.....clearRender...GalleryVideoSence");
										RenderEntry entry = renderEntryList.get(renderEntryList.size()-1);
										ToolsVideoUtil.clearRender(
												entry.getGlSurface(),
												entry.getGlRenderer());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								renderEntryList.remove(renderEntryList.size()-1);
							}

						}

					}
				}
				return null;
			} catch (NullPointerException ex) {
				StringUtil
						.Exceptionex(
								TAG,
								"****removeGarraySenceItem****NullPointerException***",
								ex);
			} catch (IndexOutOfBoundsException ex) {
				StringUtil
						.Exceptionex(
								TAG,
								"****removeGarraySenceItem****IndexOutOfBoundsException***",
								ex);
			}
			return null;
		}

	/**
	 * Returns the local tile for position 0, building it once per path (USB native preview, USB
	 * OpenGL preview or phone camera) and refreshing it on later calls. The OpenGL and phone paths
	 * size a new view as landscape when the screen is at least as wide as it is tall, using the
	 * current page's tile count.
	 */
	private View addLocalView() {
		if (PlatFormTypeUtil.isUsbCamera()) {
			if (PlatFormTypeUtil.isNativePreview()) {
				if (usbLocalView != null) {
					updateUsbGalleryView();
					return usbLocalView.getView();
				}
				usbLocalView = new UsbCameraSurFaceView(mContext);

				usbLocalView
						.addItemView(new UsbCameraSurFaceView.getItemView() {
							@Override
							public void onItemView(FrameLayout mLayout,
									UVCCameraTextureView mGlSurfaceView,
									FrameLayout defaultPic, TextView noImgName,
									LinearLayout nameLayout,
									TextView tvTermName, TextView tvTermId,
									ImageView micAudioBtn) {

								usbLocalEntry = new UsbCameraEntry();
								usbLocalEntry
										.setCameraGLSurfaceView(mGlSurfaceView);
								usbLocalEntry.setTvTermId(tvTermId);
								usbLocalEntry.setTvTermName(tvTermName);
								usbLocalEntry.setmLayout(mLayout);
								usbLocalEntry
										.setCameraGLSurfaceView(mGlSurfaceView);
								usbLocalEntry.setDefaultPic(defaultPic);
								usbLocalEntry.setNameLayout(nameLayout);
								usbLocalEntry.setMicAudioBtn(micAudioBtn);
								usbLocalEntry.setNoImgName(noImgName);
								if (!PlatFormTypeUtil.isBox()) {
									noImgName
											.setBackgroundResource(R.drawable.gallery_no_head_img);
									noImgName
											.setTextSize(
													TypedValue.COMPLEX_UNIT_PX,
													mContext.getResources()
															.getDimension(
																	R.dimen.gallery_no_camera_head_txt));
								}
							}

						});
				// usbLocalEntry is read right after addItemView, so the callback must have filled
				// it by then; the surfaces of its texture view are then registered with
				// UsbCameraEvent.
				CameraViewInterface mCameraViewInterface = usbLocalEntry
						.getCameraGLSurfaceView();
				setCallback(mCameraViewInterface);
				usbLocalView.setMyMember(mContext, myself);
				return usbLocalView.getView();
			} else {
				log.E("addLocalView.....openGL..111111...usbOpenGlLocalView:  "
						+ usbOpenGlLocalView);
				if (usbOpenGlLocalView != null) {
					updateUsbGalleryView();
					return usbOpenGlLocalView.getView();
				}

				usbOpenGlLocalView = new GalleryUsbCameraGLSurFaceView(mContext);
				usbOpenGlLocalView.setMyMember(mContext, myself);
				
				int windowWidth = DisplayUtil.getScreenWidthPixels(mContext);
				int windowHeight = DisplayUtil.getScreenHeightPixels(mContext);
				// getItemCount decides the tile size; with currentPage -1 and two or more members
				// it yields 4.
				int itemCount = getItemCount(currentPage);
				if (windowWidth < windowHeight) {
					usbOpenGlLocalView.setViewWH(false, itemCount);
				} else {
					usbOpenGlLocalView.setViewWH(true, itemCount);
				}
				usbOpenGlLocalView
						.addItemView(new GalleryUsbCameraGLSurFaceView.getItemView() {
							@Override
							public void onItemView(FrameLayout mLayout,
									GLFrameSurface mGlSurfaceView,
									GLFrameRenderer mGlRender,
									FrameLayout defaultPic, TextView noImgName,
									LinearLayout nameLayout,
									TextView tvTermName, TextView tvTermId,
									ImageView micAudioBtn) {

								cameraEntry = new LCameraEntry();
								cameraEntry.setGlSurfaceView(mGlSurfaceView);
								cameraEntry.setTvTermId(tvTermId);
								cameraEntry.setTvTermName(tvTermName);
								cameraEntry.setmLayout(mLayout);
								cameraEntry.setGlRender(mGlRender);
								cameraEntry.setDefaultPic(defaultPic);
								cameraEntry.setNameLayout(nameLayout);
								cameraEntry.setMicAudioBtn(micAudioBtn);
								cameraEntry.setNoImgName(noImgName);
								if (!PlatFormTypeUtil.isBox()) {
									noImgName
											.setBackgroundResource(R.drawable.gallery_no_head_img);
									noImgName
											.setTextSize(
													TypedValue.COMPLEX_UNIT_PX,
													mContext.getResources()
															.getDimension(
																	R.dimen.gallery_no_camera_head_txt));
								}

							}

						});

				return usbOpenGlLocalView.getView();
			}
		}
		// A cached phone-camera tile is refreshed through updateGalleryView instead of being
		// rebuilt, so it keeps its camera surface.
		if (cameraView != null) {
			log.E("addGarraySencecreateGridViewToLayout...........手机本地.......00..");
			updateGalleryView();
			return cameraView.getView();
		}
		log.E("addGarraySencecreateGridViewToLayout...........手机本地.......11..");
		cameraView = new GalleryLocalCameraView(mContext);

		cameraView.setMyMember(mContext, myself);
		int windowWidth = DisplayUtil.getScreenWidthPixels(mContext);
		int windowHeight = DisplayUtil.getScreenHeightPixels(mContext);
		int itemCount = getItemCount(currentPage);
		if (windowWidth < windowHeight) {
			cameraView.setViewWH(false, itemCount);
		} else {
			cameraView.setViewWH(true, itemCount);
		}
		cameraView.addItemView(new GalleryLocalCameraView.getItemView() {
			@Override
			public void onItemView(FrameLayout mLayout,
					CameraGLSurfaceView mGlSurfaceView, CameraRender mSRender,
					FrameLayout defaultPic, TextView noImgName,
					LinearLayout nameLayout, TextView tvTermName,
					TextView tvTermId, ImageView micAudioBtn) {
				addMyRenderList(mLayout, mGlSurfaceView, mSRender, defaultPic,
						noImgName, nameLayout, tvTermName, tvTermId,
						micAudioBtn);
			}

		});
		return cameraView.getView();
	}

	/**
	 * Resizes the local camera of the current page after a rotation; isScreen is true in
	 * landscape.
	 */
	public void updateLocalVideo(boolean isScreen) {
		if (cameraEntry == null) {
			return;
		}
		updateLoacl(isScreen, cameraEntry.getCameraGLSurfaceView(), cameraEntry.getCameraRender());
	}

	/**
	 * Resizes the local camera surface and passes the new size to its render. Landscape fills the
	 * tile; portrait uses a centered 9:16 box whose height comes from getItemH, or from
	 * getItemHeight of the page's tile count when BaseConfiguration.isGalleryPort is set.
	 */
	private void updateLoacl(boolean isScreen, CameraGLSurfaceView mGlSurfaceView,
			CameraRender mSRender) {
		if (mGlSurfaceView == null || mSRender == null) {
			PubLogUtil
					.writeToFile(
							TAG,
							"updateLoacl.......glSurfaceView/cameraRender   is null ...."
									+ "isScreen:" + isScreen);
			return;
		}
		try {
			if (isScreen) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,
						-1);
				mGlSurfaceView.setLayoutParams(params);
			} else {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGlSurfaceView
						.getLayoutParams();
				if (params != null) {
					if (!BaseConfiguration.isGalleryPort) {
						// Example on 1080x1920: getItemH is 303, so the box is 170 x 303.
						params.width = getItemH() * 9 / 16;
						params.height = getItemH();
						log.E("addGarraySencecreateGridViewToLayout...setRequestedOrientation...竖屏.updateLocalVideo..11111w："+ (getItemH() * 9 / 16) +"  h:"+ getItemH());
					} else {
						int itemCount = getItemCount(currentPage);
						params.width = getItemHeight(itemCount) * 9 / 16;
						params.height = getItemHeight(itemCount);
						log.E("addGarraySencecreateGridViewToLayout..setRequestedOrientation...竖屏.updateLocalVideo..11111w：");
						
					}
					params.gravity = Gravity.CENTER;
					mGlSurfaceView.setLayoutParams(params);
				}
			}
			// These values come from the last measure pass, since the new layout params only take
			// effect on the next layout.
			int width = mGlSurfaceView.getMeasuredWidth();
			int height = mGlSurfaceView.getMeasuredHeight();
			// The render gets the long side first in landscape and the short side first in
			// portrait; for example, a measured 607x1080 in landscape becomes setSize(1080, 607).
			if (isScreen) {
				if (width > height) {
					mSRender.setSize(width, height);
				} else {
					mSRender.setSize(height, width);
				}
			} else {
				if (width < height) {
					mSRender.setSize(width, height);
				} else {
					mSRender.setSize(height, width);
				}
			}
		} catch (Exception e) {
			StringUtil.Exceptionex(TAG, "....updateLoacl...Exception...", e);
		}
	}

	/**
	 * Fills a new cameraEntry from the phone-camera tile's views, replacing the reference
	 * cameraEntry held; renderers are released only in changeGalleryLocalPreview and
	 * clearGalleryData.
	 */
	private void addMyRenderList(FrameLayout layout, CameraGLSurfaceView glSurfaceView,
			CameraRender cameraRender, FrameLayout defaultPic, TextView noImgName,
			LinearLayout nameLayout, TextView tvTermName, TextView tvTermId,
			ImageView micAudioBtn) {

		cameraEntry = new LCameraEntry();

		cameraEntry.setmLayout(layout);
		cameraEntry.setCameraGLSurfaceView(glSurfaceView);
		cameraEntry.setCameraRender(cameraRender);
		cameraEntry.setTvTermName(tvTermName);
		cameraEntry.setTvTermId(tvTermId);
		cameraEntry.setMicAudioBtn(micAudioBtn);
		cameraEntry.setDefaultPic(defaultPic);
		cameraEntry.setNameLayout(nameLayout);
		cameraEntry.setNoImgName(noImgName);
		if (!PlatFormTypeUtil.isBox()) {
			noImgName.setBackgroundResource(R.drawable.gallery_no_head_img);
			noImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
					.getResources().getDimension(
							R.dimen.gallery_no_camera_head_txt));
		}
		PubLogUtil
				.writeToFile(
						TAG,
						"addGarraySencecreateGridViewToLayout.....addMyRenderList...");
	}

	/**
	 * Refreshes the cached USB local tile for the current member. On the OpenGL path it also
	 * resizes the tile for the page's tile count and points cameraEntry at the view's current
	 * surface and renderer.
	 */
	public void updateUsbGalleryView() {
		if (PlatFormTypeUtil.isNativePreview()) {
			if (usbLocalView != null) {
				usbLocalView.setMyMember(mContext, myself);
			}
		} else {
			log.E("addGarraySencecreateGridViewToLayout..updateGalleryView......"
					+ "画廊模式切换2....22。。。"
					+ usbOpenGlLocalView
					+ " cameraEntry:" + cameraEntry);
			if (usbOpenGlLocalView != null) {
				usbOpenGlLocalView.setMyMember(mContext, myself);
				int windowWidth = DisplayUtil.getScreenWidthPixels(mContext);
				int windowHeight = DisplayUtil.getScreenHeightPixels(mContext);
				int itemCount = getItemCount(currentPage);
				if (windowWidth < windowHeight) {
					usbOpenGlLocalView.setViewWH(false, itemCount);
				} else {
					usbOpenGlLocalView.setViewWH(true, itemCount);
				}

				if (cameraEntry != null) {
					cameraEntry.setGlSurfaceView(usbOpenGlLocalView
							.getCameraGLSurfaceView());
					cameraEntry.setGlRender(usbOpenGlLocalView
							.getCameraRender());
				}
			}
		}

	}

	/**
	 * Phone-camera counterpart: refreshes cameraView's member and size, and points cameraEntry at
	 * its current surface and render so that later resizes and releases act on them; USB devices
	 * go to updateUsbGalleryView instead.
	 */
	public void updateGalleryView() {
		log.E("addGarraySencecreateGridViewToLayout..."
				+ "updateGalleryView......画廊模式切换...更新本地视频......currentPage:"
				+ currentPage);
		if (PlatFormTypeUtil.isUsbCamera()) {
			updateUsbGalleryView();
		} else {
			if (cameraView != null) {
				cameraView.setMyMember(mContext, myself);
				int windowWidth = DisplayUtil.getScreenWidthPixels(mContext);
				int windowHeight = DisplayUtil.getScreenHeightPixels(mContext);
				int itemCount = getItemCount(currentPage);
				if (windowWidth < windowHeight) {
					cameraView.setViewWH(false, itemCount);
				} else {
					cameraView.setViewWH(true, itemCount);
				}

				if (cameraEntry != null) {
					log.E("addGarraySencecreateGridViewToLayout..."
							+ "updateGalleryView......画廊模式切换...更新本地视频......getCameraGLSurfaceView:"
							+ cameraView.getCameraGLSurfaceView()
							+ "    getCameraRender:"
							+ cameraView.getCameraRender());
					cameraEntry.setCameraGLSurfaceView(cameraView
							.getCameraGLSurfaceView());
					cameraEntry.setCameraRender(cameraView.getCameraRender());
				}
			}
		}

	}

	/**
	 * Only the USB OpenGL path sets cameraEntry's GL renderer; addMyRenderList never sets it.
	 */
	public GLFrameRenderer getGalleryUsbLocalGlFrameRender() {
		if (cameraEntry != null) {
			return cameraEntry.getGlRender();
		}

		return null;
	}

	/**
	 * Adds each created USB preview surface to the UsbCameraEvent singleton and removes it when
	 * the surface is destroyed; size changes are ignored.
	 */
	private void setCallback(CameraViewInterface mCameraViewInterface) {
		mCameraViewInterface.setCallback(new CameraViewInterface.Callback() {
			@Override
			public void onSurfaceCreated(CameraViewInterface view,
					Surface surface) {
				log.E("onSurfaceCreated.....usbCamera..." + surface.hashCode());
				UsbCameraEvent.getInstance().addUsbSurface(surface);
			}

			@Override
			public void onSurfaceChanged(CameraViewInterface view,
					Surface surface, int width, int height) {

			}

			@Override
			public void onSurfaceDestroy(CameraViewInterface view,
					Surface surface) {
				log.E("usbCamera==onSurfaceDestroy.....usbCamera..."
						+ surface.hashCode());
				UsbCameraEvent.getInstance().removeUsbSurface(surface);
			}
		});
	}

	/**
	 * 清理所有的透视画廊数据
	 */
	public void clearGalleryData() {
		// Empties every page grid, releases the local renderers and every remote renderer, then
		// resets the page state to no page shown. viewList keeps its pages but gallaryTotalPage
		// becomes 0, so changeGalaryCurItem rejects every page until a later call sets the count
		// again; usbLocalView and usbLocalEntry are kept.
		log.E("addGarraySencecreateGridViewToLayout...clearGalleryData............清理render..画廊");
		clearChildView();
		// The cached local views are dropped only inside this block, so when there is no
		// cameraEntry they stay.
		if (cameraEntry != null) {
			if (cameraEntry.getCameraRender() != null) {
				cameraEntry.getCameraRender().release();
			}
			if (cameraEntry.getGlRender() != null) {
				cameraEntry.getGlRender().freeRender();
			}
			cameraEntry = null;
			cameraView = null;
			usbOpenGlLocalView = null;
		}
		clearItemRender();
		renderEntryList = null;
		entry = null;
		gallaryTotalPage = 0;
		oldchangePage = -1;
		currentPage = -1;
		PubLogUtil.writeToFile(TAG,
				"addGarraySencecreateGridViewToLayout...clearGalleryData.....清理render..画廊");
	}

	/**
	 * Removes all tiles from every page's grid without touching the renderers or the page list.
	 */
	private void clearChildView() {
		if (viewList != null) {
			for (int i = 0; i < viewList.size(); i++) {
				View view = viewList.get(i);
				if (view != null) {
					MyGridView mGridView = (MyGridView) view
							.findViewById(R.id.gridview);
					if(mGridView != null){
						mGridView.removeAllViews();
					}
					
				}
			}
		}
	}

	/**
	 * Returns the local camera entry itself, or null before a local tile has been built or after
	 * it was released.
	 */
	public LCameraEntry getMyRenderEntryList() {
		return cameraEntry;
	}
	
	public UsbCameraEntry getMyUsbRenderEntryList() {
		return usbLocalEntry;
	}

	public List<RenderEntry> getRenderEntryList() {
		return renderEntryList;
	}

	/**
	 * Returns the live page list rather than a copy, so changes made through it change what this
	 * class pages over.
	 */
	public List<View> getView() {
		return viewList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
