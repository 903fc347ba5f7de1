/*
 * Fixed once built: the constructor sets version, domain and companyId, and only getters follow,
 * so other values need a new instance. toString prints all three, e.g. version='4', domain='host',
 * companyId='1'.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * Result of loadRestfulVersion: the version and the domain it was found on.
 */
public class RestfulVersioSuccess {
    private String version;
    private String domain;
    private String companyId;

    public RestfulVersioSuccess(String version, String domain, String companyId) {
        this.version = version;
        this.domain = domain;
        this.companyId = companyId;
    }

    public String getVersion() {
        return version;
    }

    public String getDomain() {
        return domain;
    }

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String toString() {
        return "RestfulVersioSuccess{" + "version='" + version + '\'' + ", domain='" + domain + '\''
                + ", companyId='" + companyId + '\'' + '}';
    }
}
