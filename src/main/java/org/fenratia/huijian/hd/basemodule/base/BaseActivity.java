/*
 * Common base for the app's activities: keeps the font scale at its default, registers each
 * activity with ActivityCollector from onCreate until onDestroy, and picks a status bar style from
 * the device type and the subclass name.
 */
package org.fenratia.huijian.hd.basemodule.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratia.srpaas.base.util.CommonUtils;

import org.fenratia.huijian.hd.basemodule.statusbarutil.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A font scale other than 1 is undone by replacing the configuration with defaults, so
        // text ignores the system font-size setting; a scale of exactly 1 skips the update.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the default configuration before the framework handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, this.getClass());
        // The first match wins: a tablet always gets the plain immersive style, even on the named
        // screens. Names are matched by substring, so any class whose name contains one of them
        // matches too. Classes containing InviteMeetingActivity get no status bar call here.
        if (CommonUtils.isPad(this)) {
            StatusBarUtil.setImmersiveStatusBar(this, true);
        } else if (getClass().getName().contains("LoginMethodActivity")) {
            StatusBarUtil.setImmersiveStatusBar(this, true, Color.parseColor("#e9ebee"));
        }else if (getClass().getName().contains("HJSetActivity")) {
            StatusBarUtil.setImmersiveStatusBar(this, true, Color.parseColor("#e9ebee"));
        }else if (getClass().getName().contains("AboutAppActivity")) {
            StatusBarUtil.setImmersiveStatusBar(this, true, Color.parseColor("#e9ebee"));
        }else if (getClass().getName().contains("AboutIntroduceActivity")) {
            StatusBarUtil.setImmersiveStatusBar(this, true, Color.parseColor("#e9ebee"));
        }else if (getClass().getName().contains("DevelopOptionActivity")) {
            StatusBarUtil.setImmersiveStatusBar(this, true, Color.parseColor("#e9ebee"));
        }else if (getClass().getName().contains("PushInviteDialogActivity")) {
            StatusBarUtil.setImmersiveStatusBar(this, false, Color.parseColor("#161616"));
        }else if (getClass().getName().contains("InviteMeetingActivity")) {
        } else {
            StatusBarUtil.setImmersiveStatusBar(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
