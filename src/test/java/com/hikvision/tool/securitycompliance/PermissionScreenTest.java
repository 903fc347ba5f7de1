package com.hikvision.tool.securitycompliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hikvision.tool.securitycompliance.ui.SystemPermManagerActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permissions screen (About → system permissions) lists the entries of the asset it is given. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {
    @Test
    public void listsTheEntriesOfTheAsset() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.INSTANCE.openPermissionSettings(host, "apppermission.json");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SystemPermManagerActivity.class.getName(), started.getComponent().getClassName());

        SystemPermManagerActivity screen = Robolectric.buildActivity(SystemPermManagerActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rc_spm_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);

        JsonArray entries = JsonParser.parseReader(new InputStreamReader(
                screen.getAssets().open("apppermission.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        assertEquals(entries.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < entries.size(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            TextView content = list.getChildAt(i).findViewById(R.id.tv_spm_content);
            assertEquals(entries.get(i).getAsJsonObject().get("permName").getAsString(), title.getText().toString());
            assertEquals(entries.get(i).getAsJsonObject().get("permContent").getAsString(), content.getText().toString());
        }
    }
}
