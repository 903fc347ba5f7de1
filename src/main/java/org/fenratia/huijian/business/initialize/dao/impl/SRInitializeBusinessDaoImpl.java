/*
 * One process-wide instance holds the mode id in memory only, so it starts again from the
 * main-screen value whenever the process restarts.
 */
package org.fenratia.huijian.business.initialize.dao.impl;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.contant.ScreenContant;

/**
 * Keeps the layout mode id of this terminal's screen: the main screen until an extender reports
 * its own.
 */
public class SRInitializeBusinessDaoImpl implements ISRInitializeBusinessDao {
    /**
     * volatile lets the unlocked check below see a fully built instance.
     */
    private static volatile SRInitializeBusinessDaoImpl instance;
    private int modeid = ScreenContant.MainScreen;

    public static SRInitializeBusinessDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRInitializeBusinessDaoImpl.class) {
                // The second check stops two threads that both passed the first from each creating
                // an instance.
                if (instance == null) {
                    instance = new SRInitializeBusinessDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int getModeid() {
        return modeid;
    }

    @Override
    public void setModeid(int modeid) {
        this.modeid = modeid;
    }
}
