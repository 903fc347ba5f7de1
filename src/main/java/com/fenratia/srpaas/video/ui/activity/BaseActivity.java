/*
 * Abstract base activity that sets orientation and status bar style, subscribes to network,
 * headset, Bluetooth and sensor broadcast helpers, and turns their callbacks into abstract hooks
 * for subclasses. onCreate builds each observer, registers it with a static receiver class and
 * adds the activity to BaseAppManager; finish() and onDestroy() undo both. The Bluetooth and
 * sensor observers are only created for SRVideoActivity, which is detected by matching class or
 * context name strings. getResources() also pins the font scale to the default, so the system font
 * size setting does not resize the UI.
 */
package com.fenratia.srpaas.video.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.ui.BaseAppManager;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.BluetoothSetObserver;
import com.fenratia.srpaas.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.HeadSetObserver;
import com.fenratia.srpaas.base.util.receiver.HeadStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.NetChangeObserver;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.base.util.receiver.SensorEventObserver;
import com.fenratia.srpaas.base.util.receiver.SensorEventReceiver;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.statusbarutil.StatusBarUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * The observers below are registered in onCreate and removed in finish(); the home button also
 * goes through finish(), so it unregisters them too. onDestroy removes them again for an activity
 * that is recreated or closed without finish().
 */
@SuppressWarnings("all")
public abstract class BaseActivity extends AppCompatActivity {

	SRLog log = new SRLog(BaseActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
	// 上下文
	protected Context mContext = null;
	/**
	 * The anonymous observers are kept in fields so the same references can be passed to the
	 * remove calls. The Bluetooth and sensor fields stay null unless this is SRVideoActivity.
	 */
	protected NetChangeObserver mNetChangeObserver = null;
	protected HeadSetObserver mHeadSetObserver = null;
	protected BluetoothSetObserver mblueBluetoothSetObserver = null;
	private SensorEventObserver mSensorEventObserver = null;
	
	protected void BluetoothStatus(){
		// mContext must already be set, which onCreate does before calling this. The check
		// searches the context's toString() text for the SRVideoActivity class name.
		if (mContext!=null && mContext.toString().contains("com.fenratia.srpaas.video.ui.activity.SRVideoActivity")){
			mblueBluetoothSetObserver = new BluetoothSetObserver(){
				@Override
				public void onBluetoothStatus(int status) {
					super.onBluetoothStatus(status);
					onBluetooth( status);
				}
			};
			BluetoothStatusReceiver.registerBluetoothObserver(mblueBluetoothSetObserver);
		}
	}
	protected void HeadChangeRealization() {
		mHeadSetObserver = new HeadSetObserver(){

			@Override
			public void onHeadStatus(boolean isInserted) {
				super.onHeadStatus(isInserted);
				onHeadsetStatus(isInserted);
			}
		};
		// 注册耳机插拔监听广播
		HeadStatusReceiver.registerObserver(mHeadSetObserver);
	}

	protected void NetChangeRealization() {
		mNetChangeObserver = new NetChangeObserver() {
			@Override
			public void onNetConnected(NetBean type) {
				super.onNetConnected(type);
				onNetworkConnected(type);
			}

			@Override
			public void onNetDisConnect() {
				super.onNetDisConnect();
				onNetworkDisConnected();
			}
		};
		// 注册网络状态监听广播
		NetStateReceiver.registerNetworkStateReceiver(mContext);
		NetStateReceiver.registerObserver(mNetChangeObserver);
	}
	
	protected void SensorEventRealization() {
			mSensorEventObserver = new SensorEventObserver() {
				@Override
				public void onSensorEvent(boolean isCurrentlyActive) {
					super.onSensorEvent(isCurrentlyActive);
					onSensorEventChange(isCurrentlyActive);
				}
			};
			SensorEventReceiver.registerObserver(mSensorEventObserver);
	}

	/**
	 * Subclass hooks, each called from its observer's callback after the observer's superclass
	 * method.
	 */
	protected abstract void onHeadsetStatus(boolean isInserted);

	protected abstract void onNetworkDisConnected();

	protected abstract void onNetworkConnected(NetBean type);

	protected abstract void onBluetooth(int status);

	protected abstract void onSensorEventChange(boolean isCurrentlyActive);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pad branch is checked first, so on a pad (other than the platform excluded by
		// isPadNanOpi) every activity, HomeActivity and SRVideoActivity included, is forced to
		// landscape with the default transparent status bar.
		if (CommonUtils.isPad(BaseActivity.this) && !PlatFormTypeUtil.isPadNanOpi()){
			 //设置横屏
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			StatusBarUtil.setImmersiveStatusBar(this, true);
		}else if (this.getClass().getName().contains("HomeActivity")){
			StatusBarUtil.setImmersiveStatusBar(this, true,getResources().getColor( R.color.sr_color_e9ebee));
		}else if (this.getClass().getName().contains("SRVideoActivity")){
			StatusBarUtil.setImmersiveStatusBar(this, false, getResources().getColor( R.color.sr_meeting_color));
		}else {
			StatusBarUtil.setImmersiveStatusBar(this, true);//设置状态栏透明
		}
		// mContext is assigned before the registration calls because BluetoothStatus and
		// NetChangeRealization read it.
		mContext = this;
		BaseAppManager.getInstance().addActivity(this);
		NetChangeRealization();
		HeadChangeRealization();
		BluetoothStatus();
		// The same class-name test guards the sensor removal in finish().
		if (this.getClass().getName().contains("SRVideoActivity"))
			SensorEventRealization();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		// Unregistration happens here as well as in onDestroy, so observers stop receiving
		// broadcasts as soon as the activity is asked to finish.
		super.finish();
		// The class-name check mirrors onCreate, so only an activity that registered a sensor
		// observer removes it here. The Bluetooth remove call receives null for classes that never
		// created one.
		if (getClass().getName().contains("SRVideoActivity"))
			SensorEventReceiver.removeRegisterObserver(mSensorEventObserver);
		NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
		HeadStatusReceiver.removeRegisterObserver(mHeadSetObserver);
		BluetoothStatusReceiver.removeRegisterBluetoothObserver(mblueBluetoothSetObserver);
		 BaseAppManager.getInstance().removeActivity(this);
	}

	protected abstract boolean isSupportActionBar();

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Both read state held by the static NetStateReceiver, not by this activity.
	 */
	public NetBean getNetType() {
		return NetStateReceiver.getNetType();
	}

	public boolean isNetworkSate() {
		return NetStateReceiver.isNetworkAvailable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After finish() these removals run a second time. The observer fields are then nulled so
		// this activity no longer references its anonymous observers.
		SensorEventReceiver.removeRegisterObserver(mSensorEventObserver);
		NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
		HeadStatusReceiver.removeRegisterObserver(mHeadSetObserver);
		BluetoothStatusReceiver.removeRegisterBluetoothObserver(mblueBluetoothSetObserver);
		BaseAppManager.getInstance().removeActivity(this);
		mNetChangeObserver = null;
		mHeadSetObserver = null;
		mSensorEventObserver = null;
	}

	/**
	 * Both sizes are in pixels, as reported by Display.getSize for the default display.
	 */
	public int screenWidth() {
		Point size = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		display.getSize(size);
		return size.x;
	}

	public int screenHeight() {
		Point size = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		display.getSize(size);
		return size.y;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A non-default font scale makes getResources() reset it to 1 before the superclass
		// handles the change.
		if(newConfig.fontScale != 1)//非默认值
			getResources();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public Resources getResources() {
		Resources res = super.getResources();  
		// A font scale of, say, 1.3 under a larger system font is replaced by a default
		// Configuration whose fontScale is 1, so sp text renders at normal size. setToDefaults
		// resets every field, not only fontScale.
		if (res.getConfiguration().fontScale != 1) {//非默认值
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();//设置默认
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The action bar's home button closes through finish(), so the same unregistration runs as
		// for a normal close. Returning true consumes the event.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
