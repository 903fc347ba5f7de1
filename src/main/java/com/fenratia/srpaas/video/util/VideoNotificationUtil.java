/*
 * Supplies the notification app name and icons, using PubShareConfigure values when the plugin
 * manager sets none, and turns a service into a foreground service with a notification that
 * reopens a given activity. showConfNotification builds an explicit intent with an action derived
 * from the class name, wraps it in a PendingIntent and posts it through startForeground;
 * removeConfNotification stops foreground mode and removes the notification.
 */
package com.fenratia.srpaas.video.util;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.security.SecureRandom;

import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.NotificationUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;

/**
 * 显示通知栏的工具类
 */
public class VideoNotificationUtil {
    private static VideoNotificationUtil instance = null;

    private VideoNotificationUtil() {
    }

    /**
     * 单一实例
     */
    public static VideoNotificationUtil getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed it from creating two instances.
        if (instance == null) {
            synchronized (VideoNotificationUtil.class) {
                if (instance == null) {
                    instance = new VideoNotificationUtil();
                }
            }
        }
        return instance;
    }

    //apk 名称
    public String getNotificationAppName() {
        String appName = VideoPlugManage.getManager().notifAppName;
        // A null or empty plugin name falls back to the shared app name.
        appName = StringUtil.isEmptyOrNull(appName) ? PubShareConfigure.appName : appName;
        return appName;
    }

    //apk 图标 小图标
    public int getNotificationIcon() {
        int notifyIcon = VideoPlugManage.getManager().notifyIcon;
        // Zero means no resource id was set, so the shared app icon is used.
        notifyIcon = notifyIcon == 0 ? PubShareConfigure.appIcon : notifyIcon;
        return notifyIcon;
    }

    //apk 图标 大图标
    public int getNotificationLargeIcon() {
        int notifyLargeIcon = VideoPlugManage.getManager().notifyLargeIcon;
        notifyLargeIcon = notifyLargeIcon == 0 ? PubShareConfigure.appIcon : notifyLargeIcon;
        return notifyLargeIcon;
    }

    public void removeConfNotification(Service context) {
        // Passing true also removes the notification that startForeground posted.
        context.stopForeground(true);
    }

    /**
     * 显示通知栏图标
     */
    public void showConfNotification(Context context, Service service, Class<?> cls, int notifIcon, int notifLargeIcon, String notifContext, String notifTitle, int NOTIFICATION_ID) {
        try {
            Intent intent = new Intent(context, cls);
            // Example: for a class named com.x.Conf the action becomes
            // "com.x.Conf.action.RETURN_TO_CONF".
            intent.setAction(cls.getName() + ".action.RETURN_TO_CONF");

            // Request code is in the range 0 to 99. With FLAG_UPDATE_CURRENT, a matching
            // PendingIntent that already exists gets this intent's extras.
            int requestCode = new SecureRandom().nextInt(100);
            PubLogUtil.writeToFile("","showConfNotification.........requestCode:" + requestCode
                    + "   notifIcon:" + notifIcon
                    + "   notifLargeIcon:" + notifLargeIcon
                    + "     notifContext:" + notifContext
                    + "     notifTitle:" + notifTitle);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = null;
            int Version = Build.VERSION.SDK_INT;
            mBuilder = NotificationUtil.getNotificationBuilder(context.getApplicationContext())
                    .setWhen(0)
                    .setSmallIcon(notifIcon)
                    .setContentTitle(notifTitle)
                    .setContentText(notifContext)
                    .setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bitmap largeBitmap;
                // A zero large-icon id falls back to decoding the small icon resource.
                if (notifLargeIcon != 0) {
                    largeBitmap = BitmapFactory.decodeResource(context.getResources(), notifLargeIcon);
                } else {
                    largeBitmap = BitmapFactory.decodeResource(context.getResources(), notifIcon);
                }
                mBuilder.setLargeIcon(largeBitmap);
            }
            // Posts the notification under the given id; calling it again with the same id
            // replaces the earlier one. Any exception is printed and no notification is shown.
            service.startForeground(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
