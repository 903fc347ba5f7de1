/*
 * Holds three strings and three ints, named as keys, modes and a handle, in a plain mutable bean;
 * each field has one getter and one setter that read or replace it with no checks.
 */
package org.fenratia.srpaas.entry;

public class CryptionContent {

    /**
     * Fields are package-private, so code in this package can skip the setters; strings stay null
     * and ints zero until set.
     */
    String aPublickey;
    String aPrivatekey;
    int olymHandle;
    int aMode;
    int sMode;
    String sSecretkey;

    public int getOlymHandle() {
        return olymHandle;
    }

    public int getaMode() {
        return aMode;
    }

    public String getaPrivatekey() {
        return aPrivatekey;
    }

    public String getaPublickey() {
        return aPublickey;
    }

    public int getsMode() {
        return sMode;
    }

    public String getsSecretkey() {
        return sSecretkey;
    }

    public void setOlymHandle(int olymHandle) {
        this.olymHandle = olymHandle;
    }

    public void setaMode(int aMode) {
        this.aMode = aMode;
    }

    public void setaPrivatekey(String aPrivatekey) {
        this.aPrivatekey = aPrivatekey;
    }

    public void setaPublickey(String aPublickey) {
        this.aPublickey = aPublickey;
    }

    public void setsMode(int sMode) {
        this.sMode = sMode;
    }

    public void setsSecretkey(String sSecretkey) {
        this.sSecretkey = sSecretkey;
    }
}
