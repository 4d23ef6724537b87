package com.evlevio.bestpayclient.network.bean.response;

/**
 * 校验身份信息和短信验证码响应
 */
public class VerifyIdAndSmsResponse extends CommonResponse {

}
