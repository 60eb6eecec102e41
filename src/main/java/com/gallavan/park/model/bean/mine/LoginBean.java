/*
 * Login request holding a phone number and an SMS verification code; it does not extend BaseBean,
 * so no stored user ID is attached.
 */
package com.gallavan.park.model.bean.mine;

public class LoginBean {

    //手机号码
    private String phoneNumber;
    //短信验证码
    private String veryfyCode;

    public LoginBean() {
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVeryfyCode() {
        return veryfyCode;
    }

    public void setVeryfyCode(String veryfyCode) {
        this.veryfyCode = veryfyCode;
    }
}
