/*
 * Read and write access to one stored mode id.
 */
package org.fenratia.huijian.business.initialize.dao;

/**
 * Describe: 终端初始化数据的存储
 */
public interface ISRInitializeBusinessDao {

    int getModeid();

    void setModeid(int modeid);
}
