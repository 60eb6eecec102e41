package com.gallavan.park.model.entity.common;

/**
 * The newest app version the server offers and where to download it.
 */
public class UpdateEntity {

    private String updateId;
    private String softwareVersion;
    private String softewareUrl;

    public String getUpdateId() {
        return updateId;
    }

    /**
     * The version is a plain string; this class does no comparison with the installed version.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSoftewareUrl() {
        return softewareUrl;
    }
}
