package org.fenratia.huijian.hd.basemodule.entry.srversionUpdate;

/**
 * A client version the update service checks against and shows.
 */
public class VersionInfo {
}
