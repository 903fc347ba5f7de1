// Stands in for the native meeting engine: its entry point, holding the server settings and the services.
package org.fenratia.srpaas.sdk;

/**
 * The engine singleton. initialize creates the meeting, control and auth services; the
 * settings say where the conference server is (setDoMain: the base URL of the server the user
 * signed in to) and who this terminal is.
 */
public class SRPaasSDK {
    private static final SRPaasSDK INSTANCE = new SRPaasSDK();

    private volatile boolean initialized;
    private MeetingService meetingService;
    private MeetingControlService meetingControlService;
    private final AuthServer authServer = new AuthServer(this);

    volatile String doMain = "";
    volatile String inviteUrl = "";
    volatile String passUrl = "";
    volatile String companyId = "";
    volatile String appId = "";
    volatile String secretKey = "";
    volatile String uid = "";
    volatile String nickName = "";
    volatile int clientType;

    public static SRPaasSDK getInstance() {
        return INSTANCE;
    }

    private SRPaasSDK() {
    }

    /**
     * The engine carries no media, so the codec and file choices change nothing here.
     */
    public synchronized void initialize(boolean isSDKFile, boolean isH264, int platformType, boolean useHardEncode) {
        if (!initialized) {
            meetingService = new MeetingService(this);
            meetingControlService = new MeetingControlService(meetingService);
            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain == null ? "" : doMain;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl == null ? "" : inviteUrl;
    }

    public void setPassUrl(String passUrl) {
        this.passUrl = passUrl == null ? "" : passUrl;
    }

    public void setCompanyID(String companyId) {
        this.companyId = companyId == null ? "" : companyId;
    }

    /**
     * clientType 1 = mobile, 6 = box.
     */
    public void setAppKey(String appId, String secretKey, String uid, String account, String reserved1,
                          String reserved2, String nickName, int clientType) {
        this.appId = appId == null ? "" : appId;
        this.secretKey = secretKey == null ? "" : secretKey;
        this.uid = uid == null ? "" : uid;
        this.nickName = nickName == null ? "" : nickName;
        this.clientType = clientType;
    }

    public String getPassUrl() {
        return passUrl;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public MeetingControlService getMeetingControlService() {
        return meetingControlService;
    }

    public AuthServer getAuthServer() {
        return authServer;
    }

    /** The conference server's base URL, without a trailing slash ("http://" when none is given). */
    String serverBase() {
        String base = doMain.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (!base.isEmpty() && !base.contains("://")) {
            base = "http://" + base;
        }
        return base;
    }
}
