package com.evlevio.bestpayclient.network.bean.response;

/**
 * 验证并获取短信验证码响应
 */

public class IdAndSmsCodeResponse extends CommonResponse {

}
