/*
 * Listens for Bluetooth adapter, ACL, A2DP, headset and SCO audio broadcasts and passes an integer
 * status to every registered observer. All state is static and shared: one receiver instance, the
 * application context, the observer list, and the A2DP and headset proxies together with the
 * device they were last obtained for. registerBluetoothSetReceiver must run first, because it
 * stores the context that onBluetoothConnect needs and sends observers an initial status. An ACL
 * connect asks for both profile proxies, and their listeners keep them and call connect on the
 * first connected device. An ACL disconnect of that same device disconnects and closes both
 * proxies, and observers receive raw platform state values from some broadcasts and the codes 100
 * or 101 for SCO.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.RequiresApi;

import com.fenratia.srpaas.base.util.BaseUtil;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance dispatches in onReceive, but the fields are static, so all instances share one
 * set of proxies, observers and flags.
 */
public class BluetoothStatusReceiver extends BroadcastReceiver {

    private static String TAG = BluetoothStatusReceiver.class.getName();
    private static SRLog log = new SRLog(TAG, 0);

    /**
     * Created lazily by getReceiver; the same object is passed to registerReceiver and later to
     * unregisterReceiver, so both calls must use it.
     */
    private static BroadcastReceiver mBroadcastReceiver;
    /**
     * Set only by registerBluetoothSetReceiver; while it is null, onBluetoothConnect returns
     * without requesting proxies.
     */
    private static Context mContext;
    /**
     * Observers are called in insertion order; add does no duplicate check, so an observer
     * registered twice is called twice per status.
     */
    private static ArrayList<BluetoothSetObserver> mbluetoothSetObservers = new ArrayList<>();

    /**
     * Proxies are kept from the listener callback until onBluetoothDisConnect closes them or the
     * service disconnects.
     */
    private static BluetoothA2dp mBluetoothA2dp;
    private static BluetoothHeadset mBluetoothHeadset;
    /**
     * Written by whichever profile listener runs last; onReceive compares ACL disconnects against
     * it, and onBluetoothDisConnect returns early while it is null.
     */
    private static BluetoothDevice mBluetoothDevice;

    /**
     * Hold the boolean result of the last BluetoothMethod.connect call and are cleared on
     * disconnect; the shown code reads them only in log output.
     */
    private static boolean isConnectA2dp = false;
    private static boolean isConnectHeadSet = false;

    /**
     * Returns the one shared receiver, building it on the first call.
     */
    public static BroadcastReceiver getReceiver() {
        if (mBroadcastReceiver == null) {
            synchronized (BluetoothStatusReceiver.class) {
                mBroadcastReceiver = new BluetoothStatusReceiver();
            }
        }
        return mBroadcastReceiver;
    }

    /**
     * The size is read once before the loop, so an observer added by a callback during this pass
     * is not called until the next status; null entries are skipped.
     */
    private static void notifyObserver(int status) {
        if (!mbluetoothSetObservers.isEmpty()) {
            int length = mbluetoothSetObservers.size();
            for (int i = 0; i < length; i++) {
                BluetoothSetObserver listener = mbluetoothSetObservers.get(i);
                if (listener != null)
                    listener.onBluetoothStatus(status);
            }
        }
    }

    /**
     * The proxies arrive asynchronously in mA2dpListener and mHeadSetListener; nothing is stored
     * here, and both requests use the application context.
     */
    public static void onBluetoothConnect() {
        if (mContext == null)
            return;
        log.E("BluetoothStatusReceiver...蓝牙...onBluetoothConnect...获取监听......");
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext.getApplicationContext(), mA2dpListener, BluetoothProfile.A2DP);
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext.getApplicationContext(), mHeadSetListener, BluetoothProfile.HEADSET);
    }

    /**
     * For each held proxy, the flag is cleared before disconnect, so it ends false even if
     * disconnect throws. The finally block always closes the proxy and nulls the field, so a
     * second call skips that profile. Only A2DP has its priority set to 0 first.
     */
    public static void onBluetoothDisConnect() {
        boolean isSuccess;
        if (mBluetoothDevice == null)
            return;

        if (mBluetoothA2dp != null) {
            BluetoothMethod.setPriority(mBluetoothA2dp, mBluetoothDevice, 0);
            try {
                isConnectA2dp = false;
                isSuccess = BluetoothMethod.disconnect(mBluetoothA2dp.getClass(), mBluetoothA2dp, mBluetoothDevice);
                log.E("BluetoothStatusReceiver..蓝牙..onBluetoothDisConnect....BluetoothProfile.A2dp...isSuccess:" + isSuccess);
            } catch (Exception e) {
                isConnectA2dp = false;
                e.printStackTrace();
            } finally {
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                mBluetoothA2dp = null;
            }
        }
        if (mBluetoothHeadset != null) {
            try {
                isConnectHeadSet = false;
                isSuccess = BluetoothMethod.disconnect(mBluetoothHeadset.getClass(), mBluetoothHeadset, mBluetoothDevice);
                log.E("BluetoothStatusReceiver..蓝牙..onBluetoothDisConnect....BluetoothProfile.Headset...isSuccess:" + isSuccess);
            } catch (Exception e) {
                isConnectHeadSet = false;
                e.printStackTrace();
            } finally {
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                mBluetoothHeadset = null;
            }
        }
    }

    /**
     * Recreates the list if it is null, then appends without checking for duplicates.
     */
    public static void registerBluetoothObserver(BluetoothSetObserver observer) {
        if (mbluetoothSetObservers == null)
            mbluetoothSetObservers = new ArrayList<>();
        mbluetoothSetObservers.add(observer);
    }

    /**
     * Keeps the application context rather than the caller's, so the static field does not hold an
     * activity; two actions are given as literal strings.
     */
    public static void registerBluetoothSetReceiver(Context context) {
        mContext = context.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // No broadcast permission: these actions come from the system's Bluetooth and audio
        // services, which hold no permission of this app.
        context.getApplicationContext().registerReceiver(getReceiver(), intentFilter, null, null);

        // Reading the current profile states right after registering gives observers a status even
        // if no broadcast follows. 2 is BluetoothProfile.STATE_CONNECTED: A2DP 2 and headset 2
        // sends 2, while A2DP 2 and headset 0 sends 0.
        int a2dpstatus = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP);
        int headsetstatus = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
        log.E("BluetoothStatusReceiver...蓝牙.....headsetstatus:" + headsetstatus + "  a2dpstatus:" + a2dpstatus + " getName:" + BluetoothAdapter.getDefaultAdapter().getName());
        if (a2dpstatus == 2 && headsetstatus == 2) {
            notifyObserver(2);
        } else {
            notifyObserver(0);
        }

    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a twice-registered observer
     * needs two calls.
     */
    public static void removeRegisterBluetoothObserver(BluetoothSetObserver observer) {
        if (mbluetoothSetObservers != null && mbluetoothSetObservers.contains(observer))
            mbluetoothSetObservers.remove(observer);
    }

    /**
     * The exception that unregisterReceiver throws for a receiver that is not registered is
     * caught, so calling this again does not crash; observers and proxies are left as they are.
     */
    public static void unRegisterBluetoothSetRReceiver(Context context) {
        if (mBroadcastReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    @RequiresApi(
            api = 19
    )
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null)
            return;
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Defaults to 0 when the extra is missing; the adapter state constant is forwarded
            // unchanged through the same callback that carries profile states.
            int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            notifyObserver(status);
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            log.E("BluetoothStatusReceiver....onReceive...蓝牙设备已断开.......");
            // Only the loss of the stored device tears down the proxies; ACL disconnects of any
            // other device are just logged.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && device.equals(mBluetoothDevice))
                onBluetoothDisConnect();
        } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            log.E("BluetoothStatusReceiver....onReceive...蓝牙设备已连接.......");
            // Any device's ACL connect requests fresh proxies; the listeners then close an older,
            // different proxy.
            onBluetoothConnect();
        } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
            // -1 when the extra is missing; the value goes to observers whatever it is.
            int a2dpstatus = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            log.E("BluetoothStatusReceiver....onReceive...蓝牙BluetoothA2dp连接状态.......a2dpstatus:" + a2dpstatus + "   getName:" + BluetoothAdapter.getDefaultAdapter().getName());
            notifyObserver(a2dpstatus);
        } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
            int headsetstatus = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            log.E("BluetoothStatusReceiver....onReceive...蓝牙BluetoothHeadset连接状态.......headsetstatus:" + headsetstatus + "   getName:" + BluetoothAdapter.getDefaultAdapter().getName());
            // The headset state is forwarded only when BaseUtil.getConnectedBtDevice returns one
            // hard-coded name; for other devices the change is only logged.
            String deviceName = BaseUtil.getConnectedBtDevice();
            if (deviceName.equals("FreeBuds 3")) {
                notifyObserver(headsetstatus);
            }
        } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)) {
            // Reads the extra by its literal key. 1 (AudioManager.SCO_AUDIO_STATE_CONNECTED)
            // becomes 100, and every other value, including -1 for a missing extra, becomes 101.
            int scoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
            if (1 == scoState) {
                log.E("BluetoothStatusReceiver....ACTION_SCO_AUDIO_STATE_CHANGED...蓝牙BluetoothSco连接状态.....连接成功..");
                notifyObserver(100);
            } else {
                log.E("BluetoothStatusReceiver....ACTION_SCO_AUDIO_STATE_CHANGED...蓝牙BluetoothSco连接状态.....未连接..scoState:" + scoState);
                notifyObserver(101);
            }
        } else if (action.equals("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
            // The raw SCO value goes to observers only for the hard-coded device name, while the
            // logging below runs for every device; 1, 2 and 0 are AudioManager's connected,
            // connecting and disconnected states.
            int scoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
            String deviceName = BaseUtil.getConnectedBtDevice();
            if (deviceName.equals("FreeBuds 3")) {
                notifyObserver(scoState);
            }
            if (1 == scoState) {
                log.E("BluetoothStatusReceiver........ACTION_SCO_AUDIO_STATE_UPDATED...蓝牙BluetoothSco连接状态.....连接成功..");
            } else if (2 == scoState) {
                log.E("BluetoothStatusReceiver........ACTION_SCO_AUDIO_STATE_UPDATED...蓝牙BluetoothSco连接状态.....连接中..");
            } else if (0 == scoState) {
                log.E("BluetoothStatusReceiver.........ACTION_SCO_AUDIO_STATE_UPDATED...蓝牙BluetoothSco连接状态.....断开连接..");
            } else {
                log.E("BluetoothStatusReceiver.........ACTION_SCO_AUDIO_STATE_UPDATED...蓝牙BluetoothSco连接状态.......scoState:" + scoState);
            }
        }
    }

    /**
     * With no connected devices, the proxy is closed at once and the stored fields are left
     * untouched. Otherwise the proxy is kept only when profile is 2 (BluetoothProfile.A2DP).
     */
    private static BluetoothProfile.ServiceListener mA2dpListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            log.E("BluetoothStatusReceiver....蓝牙00....onServiceConnected.......BluetoothProfile.A2DP..profile：" + profile);
            List<BluetoothDevice> deviceList = proxy.getConnectedDevices();
            if (deviceList.size() > 0) {
                log.E("BluetoothStatusReceiver....蓝牙有设备....onServiceConnected.......BluetoothProfile.A2DP..profile：" + profile);
                if (profile == 2) {
                    log.E("BluetoothStatusReceiver....蓝牙11....onServiceConnected.......BluetoothProfile.A2DP..");
                    // Closing an older, different proxy before replacing it keeps at most one A2DP
                    // proxy held.
                    if (mBluetoothA2dp != null && mBluetoothA2dp != proxy)
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                    mBluetoothA2dp = (BluetoothA2dp) proxy;
                    // Takes the first connected device; the headset listener can overwrite it
                    // later.
                    mBluetoothDevice = deviceList.get(0);// 获取已经连接的设备
                    if (mBluetoothA2dp != null) {
                        // Acts only when the device reports STATE_CONNECTED (2). It sets
                        // PRIORITY_ON, then stores the connect result; if connect throws, the
                        // proxy is closed and the flag cleared.
                        if (mBluetoothA2dp.getConnectionState(mBluetoothDevice) == 2) {// 设备处于连接状态
                            BluetoothMethod.setPriority(mBluetoothA2dp, mBluetoothDevice, BluetoothProfile.PRIORITY_ON);
                            try {
                                log.E("BluetoothStatusReceiver....蓝牙22....onServiceConnected==A2DP通道...00.....isConnectA2dp:" + isConnectA2dp);
                                isConnectA2dp = BluetoothMethod.connect(mBluetoothA2dp.getClass(), mBluetoothA2dp, mBluetoothDevice);// 连接蓝牙
                                log.E("BluetoothStatusReceiver....蓝牙33....onServiceConnected==A2DP通道...11....isConnectA2dp:" + isConnectA2dp);
                            } catch (Exception e) {
                                log.E("BluetoothStatusReceiver....蓝牙Exception....onServiceConnected.......BluetoothProfile.A2DP..");
                                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                                isConnectA2dp = false;
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    log.E("BluetoothStatusReceiver....蓝牙无设备....onServiceConnected.......BluetoothProfile.A2DP..profile：" + profile);
                }
            } else {
                // No connected device, so the fresh proxy is not kept.
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
            }

        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Drops the reference to the A2DP proxy but leaves mBluetoothDevice and isConnectA2dp
            // as they were.
            if (profile == 2) {
                if (mBluetoothA2dp != null)
                    mBluetoothA2dp = null;
                log.E("BluetoothStatusReceiver..蓝牙...onServiceDisconnected......BluetoothProfile.A2DP...");
            }
        }
    };

    /**
     * Follows the A2DP listener's pattern for profile 1 (BluetoothProfile.HEADSET), except that no
     * priority is set before connect; a proxy with devices but another profile value is neither
     * stored nor closed.
     */
    private static BluetoothProfile.ServiceListener mHeadSetListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            log.E("BluetoothStatusReceiver........蓝牙00...onServiceConnected.......BluetoothProfile.HEADSET..profile：" + profile);
            List<BluetoothDevice> deviceList = proxy.getConnectedDevices();
            if (deviceList.size() > 0) {
                log.E("BluetoothStatusReceiver........蓝牙有设备...onServiceConnected.......BluetoothProfile.HEADSET..profile：" + profile);
                if (profile == 1) {
                    log.E("BluetoothStatusReceiver........蓝牙11...onServiceConnected.......BluetoothProfile.HEADSET..");
                    if (mBluetoothHeadset != null && mBluetoothHeadset != proxy)
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                    mBluetoothHeadset = (BluetoothHeadset) proxy;
                    mBluetoothDevice = deviceList.get(0);
                    if (mBluetoothHeadset != null) {
                        if (mBluetoothHeadset.getConnectionState(mBluetoothDevice) == 2) {
                            try {
                                log.E("BluetoothStatusReceiver.....蓝牙22...onServiceConnected==Headset通道..00..isConnectHeadSet:" + isConnectHeadSet);
                                isConnectHeadSet = BluetoothMethod.connect(mBluetoothHeadset.getClass(), mBluetoothHeadset, mBluetoothDevice);
                                log.E("BluetoothStatusReceiver...蓝牙33.....onServiceConnected==Headset通道..11..isConnectHeadSet:" + isConnectHeadSet);
                            } catch (Exception e) {
                                log.E("BluetoothStatusReceiver........蓝牙Exception...onServiceConnected.......BluetoothProfile.HEADSET..");
                                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                                isConnectHeadSet = false;
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } else {
                log.E("BluetoothStatusReceiver........蓝牙无设备...onServiceConnected.......BluetoothProfile.HEADSET....profile：" + profile);
                // Closes the unused proxy so it is not held with no device to act on.
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
            }

        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Drops the reference to the headset proxy but leaves mBluetoothDevice and
            // isConnectHeadSet as they were.
            if (profile == 1) {
                if (mBluetoothHeadset != null)
                    mBluetoothHeadset = null;
                log.E("BluetoothStatusReceiver....蓝牙...onServiceDisconnected....BluetoothProfile.HEADSET...");
            }

        }
    };
}
