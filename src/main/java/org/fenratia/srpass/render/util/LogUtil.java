package org.fenratia.srpass.render.util;

import com.fenratia.srpaas.base.util.log.SRLog;

/**
 * The render module's log: SRLog under its own name.
 */
public class LogUtil extends SRLog {

    public LogUtil(String tag, int level) {
        super(tag, level);
    }
}
