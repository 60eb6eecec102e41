/*
 * Feedback request holding the user ID from BaseBean plus a plate number, a contact phone and the
 * complaint text.
 */
package com.gallavan.park.model.bean.mine;

import com.gallavan.park.model.bean.BaseBean;

public class SuggestBean extends BaseBean{

    private String plateNumber;
    private String contactPhoneNumber;
    private String complaintContent;

    /**
     * Although super() is not written, Java calls BaseBean's no-argument constructor implicitly,
     * so the stored user ID is still read here.
     */
    public SuggestBean() {
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }
}
