/*
 * Defines string identifiers for application events, grouped in nested classes by area: login,
 * register, VPN, conference, participants, sharing, UI, websocket, streams, chat and version
 * update. The class holds only constants; no code here sends or receives them. A namespace string
 * sits alongside the groups, but none of the event values embed it.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class SRHuiJianEventMessage {
    /**
     * No constant in this class is built from this namespace; the event strings below are bare
     * values.
     */
    public static final String MESSAGE_NAME_SPACE = "sr:huijian:event:message";

    /**
     * The nested classes add no prefix to their values, so a string does not show which group it
     * belongs to. No two constants across all groups share a value, which keeps any comparison by
     * string unambiguous.
     */
    public static final class login {
        public static final String login_success = "login_success";
        /**
         * Several values differ from their field names. For example, login_error holds
         * "eLogin_error" and conference.leave_meet holds "conference_leave", so compare against
         * the constants rather than literals guessed from the names.
         */
        public static final String login_error = "eLogin_error";
        public static final String login_server_set = "login_server_set";
        public static final String init_SRPaasSDK_data = "initSRPaasSDKData";
        /**
         * The terminal-authorize events share the login_terminal_authorize prefix, and each suffix
         * (success, error, time_expired, renewal_success, renewal_error, time) is a separate
         * event. A startsWith test on the prefix would match all seven.
         */
        public static final String login_terminal_authorize = "login_terminal_authorize";
        public static final String login_terminal_authorize_success = "login_terminal_authorize_success";
        public static final String login_terminal_authorize_error = "login_terminal_authorize_error";
        public static final String login_terminal_authorize_time_expired = "login_terminal_authorize_time_expired";
        public static final String login_terminal_authorize_renewal_success = "login_terminal_authorize_renewal_success";
        public static final String login_terminal_authorize_renewal_error = "login_terminal_authorize_renewal_error";
        public static final String login_terminal_authorize_time = "login_terminal_authorize_time";
    }

    public static final class register {
        public static final String register_success = "register_success";
        public static final String change_pwd_success = "change_pwd_success";
    }

    public static final class vpn {
        public static final String vpn_connect_success = "vpn_connect_success";
        public static final String vpn_connect_fail = "vpn_connect_fail";
        public static final String vpn_exist_status = "vpn_exist_status";
    }

    /**
     * leave_meet, end_or_leave_meeting and par.leave_meeting are three different strings, so a
     * match on one does not catch the others.
     */
    public static final class conference {
        public static final String back_msg_ubox = "back_msg_ubox";
        public static final String confserver_destroy = "confserver_destroy";
        public static final String render_callback = "render_callback";
        public static final String url_conf = "urlConf";
        public static final String leave_meet = "conference_leave";
        public static final String response_finish = "response_finish";
        public static final String end_or_leave_meeting = "end_or_leave_meeting";
        public static final String NEW_CHANGE_SCREEN_PAGE = "change_screen_page";
        public static final String update_conf = "update_conf";
        public static final String rejoin_conference = "rejoin_conference";
        public static final String isSpeakingDelay = "isSpeakingDelay";
        public static final String request_select_video_close = "request_select_video_close";
        public static final String conference_enter_or_rejoin_wait = "conference_enter_or_rejoin_wait";
        public static final String request_iframe = "request_iframe";
    }

    public static final class par {
        public static final String REFRESH_PARLIST = "refresh_par_list";
        public static final String TERM_LEAVE = "term_leave";
        public static final String FORCE_MIC_STATE = "force_mic_state";
        public static final String leave_meeting = "leave_meeting";
        public static final String UPDATE_MORE_CAMERA = "update_more_camera";
    }

    public static final class share {
        public static final String share_set_type = "share_set_type";
        public static final String share_set_time = "share_set_time";
        public static final String share_set_watermark = "share_set_watermark";
        public static final String ROLL_CALL_STATE = "roll_call_state";
        public static final String reply_apply_sharing = "reply_apply_sharing";
        public static final String other_share_status = "other_share_status";
    }


    public static final class UI {
        public static final String quickJoinMeeting = "quickJoinMeeting";
        public static final String uninstallApk = "uninstallApk";
        public static final String isTouchMode = "isTouchMode";
        public static final String onConfigurationChanged = "onConfigurationChanged";
    }

    /**
     * Connecting and disconnecting are two separate event names rather than one event carrying a
     * flag.
     */
    public static final class ws {
        public static final String connect_ws = "connect_ws";
        public static final String disconnect_ws = "disconnect_ws";
    }

    public static final class Stream{
         public static final String recvStreamInfo="recvStreamInfo";
        public static final String sendStreamInfo="sendStreamInfo";
    }

    public static final class Chat {
        public static final String update_chat_message = "update_chat_message";
        public static final String update_send_chat_message = "update_send_chat_message";
        public static final String close_chat_message_view = "close_chat_message_view";

    }

    /**
     * login_disEnabled and login_out belong to this group rather than to login, and their values
     * carry no group prefix to show it.
     */
    public static final class versionUpdate {
        public static final String login_disEnabled = "login_disEnabled";
        public static final String version_update = "version_update";
        public static final String update_progress_done = "update_progress_done";
        public static final String exit_activity = "exit_activity";
        public static final String update_message = "update_message";
        public static final String download_progress = "download_progress";
        public static final String login_out = "login_out";
    }
}
