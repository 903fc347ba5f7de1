package org.fenratia.huijian.hd.basemodule.util;

import android.app.Application;

import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;

import org.fenratia.huijian.business.srvideo.layout.service.SRLayoutBusinessServiceImpl;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModuleUtilRouteTest {

    @Test
    public void businessServicesAreFoundByPathThroughTheRouteTables() {
        Application app = RuntimeEnvironment.getApplication();
        HuiJianSDKEvent.getInstance().init(app);
        ModuleUtil modules = ModuleUtil.getInstance();

        ISRLayoutBusinessService layout = modules.getSRLayoutBusinessService(app);
        assertTrue(layout instanceof SRLayoutBusinessServiceImpl);
        // One instance per service: the listener ModuleServiceUtil sets is the one ConfServer's lookup reaches.
        assertSame(layout, modules.getSRLayoutBusinessService(app));
        // No route table names the web-socket module.
        assertNull(modules.getSrWebSocketService(app));
    }
}
