/*
 * Base for request beans that must carry the user's ID; each instance copies the saved "user_id"
 * preference once, in its constructor.
 */
package com.gallavan.park.model.bean;

import com.gallavan.park.util.AppPreferences;

public class BaseBean {

    //普通用户ID
    private String ordinaryMemberId;

    public BaseBean(){
        ordinaryMemberId = AppPreferences.getInstance().getString("user_id", "");
    }

    public String getOrdinaryMemberId() {
        return ordinaryMemberId;
    }

    public void setOrdinaryMemberId(String ordinaryMemberId) {
        this.ordinaryMemberId = ordinaryMemberId;
    }
}
