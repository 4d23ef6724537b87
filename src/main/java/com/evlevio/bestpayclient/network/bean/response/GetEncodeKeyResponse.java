package com.evlevio.bestpayclient.network.bean.response;

/**
 * 获取加密串和key响应
 */
public class GetEncodeKeyResponse extends CommonResponse {

}
