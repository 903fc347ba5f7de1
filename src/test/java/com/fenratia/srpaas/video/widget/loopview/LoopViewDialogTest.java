package com.fenratia.srpaas.video.widget.loopview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The share settings' wheel picker: it opens on the current choice and "done" reports the entry
 * the wheel stands on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoopViewDialogTest {

    @Test
    public void doneReportsTheChoiceTheWheelOpenedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] shareTypes = activity.getResources().getStringArray(R.array.shareType);
        LoopViewDialog dialog = new LoopViewDialog(activity, R.style.sr_custom_dialog, shareTypes[1], R.array.shareType);
        final SpinnerEntry[] picked = new SpinnerEntry[1];
        dialog.setClicklistener(new LoopViewDialog.ClickListenerInterface() {
            @Override
            public void onItemSelected(SpinnerEntry selectEntry) {
                picked[0] = selectEntry;
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.btnComplete).performClick();

        assertNotNull(picked[0]);
        assertEquals(shareTypes[1], picked[0].getTitle());
        assertEquals(1, picked[0].getValue());
    }
}
