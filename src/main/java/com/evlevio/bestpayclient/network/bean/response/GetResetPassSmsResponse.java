package com.evlevio.bestpayclient.network.bean.response;

/**
 * 获取重置支付密码短信指令响应
 */
public class GetResetPassSmsResponse extends CommonResponse {

}
