/*
 * Opens the participant list as a dialog on box platforms and pads, and by starting
 * ParticipantListViewActivity everywhere else. A lazily created singleton holds at most one
 * ParticipantListView dialog, and opening a new one dismisses the old one first. When the dialog's
 * close callback fires, the dialog is dismissed and the singleton is reset, so the next
 * getInstance builds a fresh helper.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.WindowManager;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 参会人列表
 */
public class ParticipantListViewUtil {

    private static ParticipantListViewUtil instance = null;
    public static ParticipantListViewUtil getInstance(){
        if (instance == null){
            synchronized (ParticipantListViewUtil.class) {
                if (instance == null) {
                    instance = new ParticipantListViewUtil();
                }
            }
        }
        return instance;
    }

    private ParticipantListView participantListView;

    /**
     * Dismisses the held dialog and drops the reference; it does nothing when no dialog is held.
     */
    private void closeDialog(){
        try{
            if(participantListView == null){
                return;
            }
            participantListView.dismiss();
            participantListView = null;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void closeParticipantDialog(){
        try{
            closeDialog();
            // Clearing the singleton makes the next getInstance call create a new helper with no
            // dialog.
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * TV上显示dialog全屏
     * @param activity
     */
    private void setDialogFullscreen(Activity activity){
        // Only TV platforms resize the window to the display size; other platforms keep the size
        // set by the dialog style.
        if(PlatFormTypeUtil.isTV()) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            // Runs after show(), so the dialog's window exists when its attributes are read and
            // replaced.
            WindowManager.LayoutParams p = participantListView.getWindow().getAttributes();  //获取对话框当前的参数值
            p.height = display.getHeight();   //高度设置为屏幕高度
            p.width = display.getWidth();    //宽度设置为屏幕宽度
            participantListView.getWindow().setAttributes(p);     //设置生效
        }
    }

    private ParticipantListViewUtil(){
    }

    /**
     * Reports whether a dialog is held; when none is held, it also resets the singleton.
     */
    public boolean isPadParticipantDialogState(){
        if(participantListView == null){
            instance = null;
            return false;
        }
        return true;
    }


    public void showParticipantListDialog(Activity mContext) {
        try {
            if (mContext == null || mContext.isFinishing()) {
                PubLogUtil.writeToFile("", "showParticipantListDialog==mActivity==null");
                return;
            }
            if (PlatFormTypeUtil.isBox() || CommonUtils.isPad(mContext)) {
                // Any previous dialog is dismissed first, so only one list dialog is ever held.
                closeDialog();
                participantListView = new ParticipantListView(mContext, R.style.sr_custom_dialog);
                participantListView.show();
                setDialogFullscreen(mContext);
                participantListView.setOnClicklistener(new ParticipantListView.onClickListenerInterface() {
                    @Override
                    public void close() {
                        closeParticipantDialog();
                    }
                });
            } else {
                Intent intent = new Intent(mContext, ParticipantListViewActivity.class);
                mContext.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
