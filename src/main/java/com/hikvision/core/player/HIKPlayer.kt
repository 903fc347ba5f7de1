package com.hikvision.core.player

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * 直播播放内核：JzvdStd 通过反射以 (Jzvd) 构造，播放交给系统 MediaPlayer
 */
class HIKPlayer(jzvd: Jzvd) : JZMediaSystem(jzvd)
