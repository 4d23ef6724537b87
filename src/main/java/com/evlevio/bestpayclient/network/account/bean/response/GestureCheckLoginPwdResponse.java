/*
 * Response to the gesture check of the login password. It carries only ResponseBase's content, and
 * its constructor just calls super().
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 * 手势密码验证登录密码 <br>
 */
public class GestureCheckLoginPwdResponse extends ResponseBase {


    public GestureCheckLoginPwdResponse() {
        super();
    }

}
