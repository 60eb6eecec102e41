/*
 * About-us request with aboutId preset to "1"; unlike the BaseBean subclasses, it sends no user
 * ID.
 */
package com.gallavan.park.model.bean.mine;

public class AboutUsBean {

    //ID 固定传1
    private String aboutId = "1";

    public AboutUsBean() {
    }

    public String getAboutId() {
        return aboutId;
    }

    public void setAboutId(String aboutId) {
        this.aboutId = aboutId;
    }
}
