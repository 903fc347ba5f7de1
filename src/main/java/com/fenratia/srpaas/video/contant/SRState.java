package com.fenratia.srpaas.video.contant;

/**
 * States exchanged with the meeting engine: the local meeting end state kept by HuiJianSDKEvent,
 * the class of a running-status notification, a participant's call state and whether a
 * terminal has an audio device.
 */
public class SRState {

    // 会议状态
    public enum eSRSdkMeetState {
        eSRSdkMeetState_default(0),
        eSRSdkMeetState_leave(1),//自己离开
        eSRSdkMeetState_end(2),//自己结束
        eSRSdkMeetState_be_leave(3),//被踢出
        eSRSdkMeetState_be_end(4),//被主持人结束
        eSRSdkMeetState_leave_wait(5);//离开等候区

        private int value;

        eSRSdkMeetState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // 运行状态通知的类别
    public enum eSRSdkStateType {
        eSRSdkStateType_ConferenceState(1),//会议中终端的状态
        eSRSdkStateType_ParticipantsState(2),//参会人的通话状态
        eSRSdkStateType_TerminalHasAudioDevice(3);//终端是否有音频设备

        private int State;

        eSRSdkStateType(int state) {
            this.State = state;
        }

        public int getState() {
            return State;
        }
    }

    // 参会人的通话状态
    public enum eSRSdkParticipantsState {
        eSRSdkParticipants_Normal(1),//正常
        eSRSdkParticipants_InCall(2);//正在打电话

        private int State;

        eSRSdkParticipantsState(int state) {
            this.State = state;
        }

        public int getState() {
            return State;
        }
    }

    //音频设备是否存在
    public enum eSRSdkTerminalAudioDeviceState {
        eSRSdkTerminalAudioDevice_UnExist(1),//不存在
        eSRSdkTerminalAudioDevice_Exist(2);//存在

        private int State;

        eSRSdkTerminalAudioDeviceState(int state) {
            this.State = state;
        }

        public int getState() {
            return State;
        }
    }
}
