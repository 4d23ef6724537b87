package com.evlevio.bestpayclient.network.bean.response;

/**
 * @Description: 验证验证码响应
 */
public class VailAuthCodeResponse extends CommonResponse {

}
