package com.telrolin.frame.constant;

/**
 * State codes that the responses, exceptions and views pass around.
 */
public interface IDataNetState {
    /** 请求成功 */
    int STATE_SUCCESS = 1;
    /** 请求成功，但处理未完成 */
    int STATE_NOT_FINISH = 10000;
    /** 无网络 */
    int STATE_NO_NET = 10001;
    /** 没有数据 */
    int STATE_EMPTY = 10002;
    /** 其他错误 */
    int STATE_ERROR = 10003;
    /** 需要重新登录 */
    int STATE_LOGIN = -1;
}
