/*
 * Keeps the logged-in user's data in one lazily created shared instance. Each getInstance call
 * rereads seven account fields from AppPreferences and overwrites whatever the setters stored
 * there before, while the parking, bespeak and find-car flags and the latest home entry live only
 * in memory until init resets them. Login state comes from the stored "user_id": exit clears that
 * key, so the next getInstance leaves ordinaryMemberId empty and isLogin returns false.
 */
package com.gallavan.park.model.entity.mine;

import android.text.TextUtils;

import com.gallavan.park.util.AppPreferences;
import com.gallavan.park.model.entity.home.HomeLatestEntry;

/**
 * 单例 用户信息
 */
public class UserInfoEntity {

    private static UserInfoEntity instance;

    public static UserInfoEntity getInstance() {
        // The object is created only on the first call; later calls reuse it.
        if (instance == null) {
            instance = new UserInfoEntity();
        }
        // Runs on every call, not only the first, so a value set through one of these seven
        // setters is replaced on the next getInstance unless it was also written to AppPreferences
        // under the same key; a missing key gives "" or 0.
        instance.setOrdinaryMemberId(AppPreferences.getInstance().getString("user_id",""));
        instance.setPhoneNumber(AppPreferences.getInstance().getString("phone_number",""));
        instance.setCarOwnerAccount(AppPreferences.getInstance().getString("carOwnerAccount",""));
        instance.setLoginStatus(AppPreferences.getInstance().getString("loginStatus",""));
        instance.setMemberRegisterModeCode(AppPreferences.getInstance().getInt("memberRegisterModeCode",0));
        instance.setPlateNumber(AppPreferences.getInstance().getString("plateNumber",""));
        instance.setRegistrationTime(AppPreferences.getInstance().getString("registrationTime",""));
        return instance;
    }

    public void exit(){
        // Only "user_id" is cleared; phone, plate and the other stored keys stay, and the
        // in-memory flags and home entry are left until init is called.
        AppPreferences.getInstance().putString("user_id","");
    }

    private String carOwnerAccount;
    private String loginStatus;
    private int memberRegisterModeCode;
    private String plateNumber;
    private String registrationTime;
    private String ordinaryMemberId;
    private String phoneNumber;
    private Integer isParking = 0;
    private Integer isBespeak = 0;
    private Integer isCountFindCar = 0;

    private HomeLatestEntry mHomeLatestEntry;

    public String getCarOwnerAccount() {
        return carOwnerAccount;
    }

    public void setCarOwnerAccount(String carOwnerAccount) {
        this.carOwnerAccount = carOwnerAccount;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getMemberRegisterModeCode() {
        return memberRegisterModeCode;
    }

    public void setMemberRegisterModeCode(int memberRegisterModeCode) {
        this.memberRegisterModeCode = memberRegisterModeCode;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public boolean isHasDefaultPlateNumber() {
        // True only for a non-empty plate; null or "" means no default plate.
        return !TextUtils.isEmpty(plateNumber);
    }

    public HomeLatestEntry getHomeLatestEntry() {
        return mHomeLatestEntry;
    }

    public void setHomeLatestEntry(HomeLatestEntry homeLatestEntry) {
        this.mHomeLatestEntry = homeLatestEntry;
    }

    public String getOrdinaryMemberId() {
        return ordinaryMemberId;
    }

    public void setOrdinaryMemberId(String ordinaryMemberId) {
        this.ordinaryMemberId = ordinaryMemberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean isLogin() {
        // Depends on ordinaryMemberId, which getInstance reloads from "user_id", so the result
        // follows the stored key rather than a value set by hand.
        return !TextUtils.isEmpty(ordinaryMemberId);
    }

    public Boolean getIsParking() {
        // Only a stored 1 counts as parking; the Integer is unboxed for this comparison, so
        // setIsParking must not be given null.
        return isParking == 1;
    }

    public void init() {
        // Resets only the in-memory session flags and the home entry; the account fields in
        // AppPreferences are untouched.
        isParking = 0;
        isBespeak = 0;
        isCountFindCar = 0;

        mHomeLatestEntry = null;
    }

    public void setIsCountFindCar(Integer isCountFindCar) {
        this.isCountFindCar = isCountFindCar;
    }

    public void setIsParking(Integer isParking) {
        this.isParking = isParking;
    }

    public Boolean getIsBespeak() {
        return isBespeak == 1;
    }

    public void setIsBespeak(Integer isBespeak) {
        this.isBespeak = isBespeak;
    }

    public Boolean getIsCountFindCar() {
        return isCountFindCar == 1;
    }
}
