/*
 * Read-only "about" data: seven strings with getters only and no setters or constructor, so each
 * stays null unless filled directly on its field.
 */
package com.gallavan.park.model.entity.mine;

/**
 * 关于我们
 */
public class AboutUsEntity {

    //软件名称
    private String softwareName;
    //软件版本
    private String softwareVersion;
    //微信公众号
    private String wechatSubscription;
    //联系电话
    private String contactNumber;
    //邮箱
    private String email;
    //官方网站
    private String officialWebsite;
    //企业名称
    private String enterpriseName;

    public String getSoftwareName() {
        return softwareName;
    }

    /**
     * Returned as received. Nothing here compares it with the installed app's version.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getWechatSubscription() {
        return wechatSubscription;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
