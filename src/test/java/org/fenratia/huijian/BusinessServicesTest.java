package org.fenratia.huijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.fenratia.drouter.core.ZRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersioSuccess;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LicenseRequestBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.SRBindSelectsEntry;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.video.srlayout.util.ReadLayoutXmlUtil;
import org.fenratia.srpaas.entry.ConferenceInfo;
import org.fenratia.srpaas.entry.MeetDetailInfo;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The business services that nothing in the app calls yet, found through the router and run
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessServicesTest {
    /**
     * Sent as appid in the register, login and meeting calls.
     */
    private static final String APP_ID = "test-app";
    /**
     * Shared by every test of the class; domain is derived from the port the server actually got.
     */
    private static BackendServer server;
    private static String domain;
    private Application app;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the system pick a free port, which is read back through port().
        server = BackendServer.start(0);
        domain = "http://127.0.0.1:" + server.port();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test against the current application, so the services below can be
        // looked up through the router.
        ZRouter.init(app);
    }

    @Test
    public void restVersionIsLoadedFromTheLocalServerOrElseTheProxy() {
        ModuleUtil modules = ModuleUtil.getInstance();
        Result ok = new Result();
        modules.getSRServerConfigureBusinessService(app).loadRestfulVersion(domain, "secret", "token", "", "/api/version/get", ok);
        RestfulVersioSuccess success = (RestfulVersioSuccess) ok.value();
        assertEquals("v3", success.getVersion());
        assertEquals(domain, ShareUtil.getInstance().getSharePreferDoMain(app));

        // The local server of "local,proxy" does not answer, so the proxy is asked and kept.
        Result viaProxy = new Result();
        modules.getSRServerConfigureBusinessService(app).loadRestfulVersion("http://127.0.0.1:1," + domain, "secret", "token", "", "/api/version/get", viaProxy);
        // After the fallback, the answer, the stored proxy domain and isProxy all point at the
        // working server.
        assertEquals(domain, ((RestfulVersioSuccess) viaProxy.value()).getDomain());
        assertEquals(domain, ShareUtil.getInstance().getProxyDomain(app));
        assertTrue(modules.getSRServerConfigureBusinessService(app).isProxy());

        Result badFormat = new Result();
        // A domain without a scheme gets an error callback, not a value.
        modules.getSRServerConfigureBusinessService(app).loadRestfulVersion("127.0.0.1", "secret", "token", "", "/api/version/get", badFormat);
        assertEquals(15794180, badFormat.error().getErrorCode());
    }

    @Test
    public void registerWithVerificationCodeThenLogin() throws Exception {
        ModuleUtil modules = ModuleUtil.getInstance();
        String phone = "13900000099";
        Result sent = new Result();
        // The 1 here is the same one registration sends as its verify type; value() only waits and
        // asserts success.
        modules.getSrRegisterBusinessService(app).getVerifyCode(domain, APP_ID, 1, phone, sent);
        sent.value();
        String code = admin("/admin/verification?target=" + phone).get("data").getAsString();

        Result wrong = new Result();
        modules.getSrRegisterBusinessService(app).checkVerifyCode(domain, APP_ID, 1, phone, code + "0", wrong);
        assertEquals(20004, wrong.error().getErrorCode());
        Result right = new Result();
        modules.getSrRegisterBusinessService(app).checkVerifyCode(domain, APP_ID, 1, phone, code, right);
        right.value();

        // Registration carries the phone, nickname, password and the code verified just above.
        AuthInfo register = new AuthInfo();
        register.setPhone(phone);
        register.setNickname("新用户");
        register.setPwd("Abcd1234");
        register.setAppid(APP_ID);
        register.setVc(1);
        register.setVerifyType(1);
        register.setVerifyCode(code);
        Result registered = new Result();
        modules.getSrRegisterBusinessService(app).register(domain, register, registered);
        // A registered user must come back with a suid.
        assertNotNull(((UserInfo) registered.value()).getSuid());

        Result login = new Result();
        // The phone serves as the account name when logging in with the new password.
        modules.getSrLoginBusinessService(app).reqLogin(domain, authInfo(phone, "Abcd1234"), login);
        UserInfo user = (UserInfo) login.value();
        assertEquals("新用户", user.getNickname());
        assertFalse(user.getToken().isEmpty());

        Result badPassword = new Result();
        // One extra character in the password is enough to get error 20002.
        modules.getSrLoginBusinessService(app).reqLogin(domain, authInfo(phone, "Abcd12345"), badPassword);
        assertEquals(20002, badPassword.error().getErrorCode());
    }

    @Test
    public void enterpriseCodeCheckWithoutACodeAnswersWithAnError() {
        Result check = new Result();
        ModuleUtil.getInstance().getSrRegisterBusinessService(app).checkEnterpriseCode(domain, APP_ID, "", check);
        // An empty enterprise code gets error 100 instead of a value.
        assertEquals(100, check.error().getErrorCode());
    }

    @Test
    public void meetingListDetailAndLiveRecordOfTheLoggedInAccount() throws Exception {
        ModuleUtil modules = ModuleUtil.getInstance();
        Result login = new Result();
        modules.getSrLoginBusinessService(app).reqLogin(domain, authInfo("zhangsan", "Zhang123"), login);
        String token = ((UserInfo) login.value()).getToken();

        Result list = new Result();
        modules.getSrMeetingBusinessService(app).getMeetingList(domain, APP_ID, "secret", token, "1", "10", list);
        List<?> meetings = (List<?>) list.value();
        assertEquals(1, meetings.size());
        ConferenceInfo meeting = (ConferenceInfo) meetings.get(0);
        assertEquals("12345678", meeting.getConfId());

        Result detail = new Result();
        modules.getSrMeetingBusinessService(app).getMeetDetailInfo(domain, APP_ID, "secret", token, meeting.getConfId(), "", detail);
        assertEquals("研发周例会", ((MeetDetailInfo) detail.value()).getConfName());
        Result missing = new Result();
        modules.getSrMeetingBusinessService(app).getMeetDetailInfo(domain, APP_ID, "secret", token, "999", "", missing);
        assertEquals(20006, missing.error().getErrorCode());

        Result watched = new Result();
        modules.getSrLivingBusinessService(app).getLivingRecord(domain, APP_ID, token, "12345678", "live-001", "android", watched);
        assertEquals(Boolean.TRUE, watched.value());
        String records = admin("/admin/state").getAsJsonObject("data").get("liveRecords").toString();
        assertTrue(records, records.contains("live-001") && records.contains("zhangsan"));
    }

    @Test
    public void membersAreBoundToTheLayoutAndSentAsLayoutMessages() throws Exception {
        // Final so that the layout callback below can call back into the service.
        final ISRMeetingVideoBusinessService service = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(app);
        LayoutMessages messages = new LayoutMessages();
        // Registered before any call so that no message is missed; the finally block unregisters
        // it and clears the layout data, so later tests start empty.
        EventBus.getDefault().register(messages);
        try {
            List<MemberInfo> members = new ArrayList<>();
            members.add(member(1, "本机", true));
            members.add(member(2, "李四", false));
            // As the meeting screen does once joined: the layout asked for is read from
            // assets/layoutxml and bound.
            service.joinMeetingStatus(true);
            // data[0] holds the layouts asked for; the first one is read from assets/layoutxml
            // with its mode, style and page values and bound back into the service.
            service.initVideoSence(app, members, (context, data) -> {
                RLayout asked = ((RLayouts) data[0]).getLayouts().get(0);
                RLayouts read = new RLayouts();
                List<RLayout> layouts = new ArrayList<>();
                layouts.add(ReadLayoutXmlUtil.getLayoutFileXml(context, asked.getModeid(), asked.getLayoutMode(),
                        asked.getLayoutstyle(), asked.getPage(), asked.getCurrentPage()));
                read.setLayouts(layouts);
                service.bindAndUpdateRLayout(read);
            });
            // Waits for the rects message and parses its JSON payload; the layout read must carry
            // mode id 10001.
            RLayouts rects = GsonUtil.gsonToBean(messages.take("layouts:rects"), RLayouts.class);
            assertEquals(10001, rects.getLayouts().get(0).getModeid());

            // Both members get a rect; only the other member's video is asked for.
            SRBindSelectsEntry bound = GsonUtil.gsonToBean(messages.take("layouts:id:layoutbindselects"), SRBindSelectsEntry.class);
            List<Integer> termIds = new ArrayList<>();
            // Collects the term id of every rect across all bound layouts.
            for (RLayoutOptions options : bound.getrLayoutOptionsList().getLayouts()) {
                for (RLayoutRectOptions rect : options.getRects()) {
                    termIds.add(rect.getTermid());
                }
            }
            assertTrue(termIds.toString(), termIds.contains(1) && termIds.contains(2));
            List<Integer> selected = new ArrayList<>();
            for (RSelectStreamOptionVideo video : bound.getrSelectStreamOptionVideos().getSelectStreamOptionVideos()) {
                for (RSelectOptionsExtender select : video.getExt_params()) {
                    selected.add(select.getTermsrcid().getTermid());
                }
            }
            // Only member 2, the one whose self flag is false, has its video selected; member 1 is
            // the device itself.
            assertEquals("[2]", selected.toString());
        } finally {
            EventBus.getDefault().unregister(messages);
            service.clearLayoutUIData();
        }
    }

    @Test
    public void licenceActivationIsRefused() {
        LicenseRequestBean bean = new LicenseRequestBean();
        bean.setFac_number("F1");
        bean.setCpu_id("cpu");
        bean.setDisk_id("disk");
        bean.setUu_id("uuid");
        bean.setSign(domain + "/terlicense/api/active");
        Result activation = new Result();
        ModuleUtil.getInstance().getSrLoginBusinessService(app).terminalLicenceAuthorize(domain, bean, activation);
        // Activation is answered with error 619 instead of a value.
        assertEquals(619, activation.error().getErrorCode());
    }

    /**
     * Builds the login request for an account and password, always with type "1".
     */
    private static AuthInfo authInfo(String account, String pwd) {
        AuthInfo info = new AuthInfo();
        info.setAccount(account);
        info.setPwd(pwd);
        info.setAppid(APP_ID);
        info.setType("1");
        return info;
    }

    /**
     * Member whose termid and suid are both termId, online with the camera on; self marks the
     * device's own member.
     */
    private static MemberInfo member(int termId, String name, boolean self) {
        MemberInfo info = new MemberInfo();
        info.setTermid(termId);
        info.setSuid(termId);
        info.setTername(name);
        info.setOnline(true);
        info.setSelf(self);
        info.setIscamera_on(true);
        return info;
    }

    private static JsonObject admin(String path) throws Exception {
        // The \A delimiter makes next() return the whole body at once, and try-with-resources
        // closes both the stream and the scanner.
        try (InputStream in = new URL(domain + path).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** A router callback's outcome; the waits run the main looper, where replies arrive. */
    private static class Result implements RouterCallBack {
        /**
         * Volatile because the callbacks may run on another thread while the wait loop reads these
         * fields.
         */
        private volatile Object[] values;
        private volatile RouterError error;

        @Override
        public void onRouterCallBackResult(Context context, int status, Object... objects) {
            values = objects;
        }

        @Override
        public void onRouterCallBackError(RouterError routerError) {
            error = routerError;
        }

        /**
         * Asserts that a success arrived and returns its first object, or null when the callback
         * passed none; the assertion message shows any error.
         */
        Object value() {
            waitForAnswer();
            assertTrue("error: " + error, values != null);
            return values.length > 0 ? values[0] : null;
        }

        /**
         * Fails with "no error" when a success arrived instead, or when nothing came in time.
         */
        RouterError error() {
            waitForAnswer();
            assertNotNull("no error", error);
            return error;
        }

        /**
         * Returns on the first answer or after 15 seconds, idling the main looper and sleeping 10
         * ms between checks; on timeout it returns quietly and the caller's assertion fails.
         */
        private void waitForAnswer() {
            long end = System.currentTimeMillis() + 15000;
            while (values == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The layout messages the binding sends, by endpoint (without the layout name space). */
    public static class LayoutMessages {
        /**
         * Filled by EventBus on the posting thread and drained by the test thread, so a blocking
         * queue is used.
         */
        private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event);
        }

        /**
         * Messages for other endpoints are dropped while waiting, so the endpoints have to be
         * taken in the order they are sent, or a later one is lost.
         */
        String take(String endpoint) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                MessageEvent event = events.poll(100, TimeUnit.MILLISECONDS);
                if (event != null && endpoint.equals(event.getEndpoint())) {
                    // Returns the payload that EndPointUtil.getData extracts from the message, not
                    // the message itself.
                    return EndPointUtil.getData(event.getMessage());
                }
            }
            throw new AssertionError("no " + endpoint + " message");
        }
    }
}
