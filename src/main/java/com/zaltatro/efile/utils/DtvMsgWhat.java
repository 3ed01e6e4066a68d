package com.zaltatro.efile.utils;

/** 消息常量接口：请求类以 what = 200 / HTTP 码 / 1110 失败 / 999 进度 / 0 断网 回报 */
public interface DtvMsgWhat {
}
