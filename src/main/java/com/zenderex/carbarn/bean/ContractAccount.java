package com.zenderex.carbarn.bean;

/**
 * The user's e-signature account; signing codes go to receiveCaptchaPhoneNumber.
 */
public class ContractAccount {

    private String receiveCaptchaPhoneNumber;

    public String getReceiveCaptchaPhoneNumber() {
        return receiveCaptchaPhoneNumber;
    }

    public void setReceiveCaptchaPhoneNumber(String receiveCaptchaPhoneNumber) {
        this.receiveCaptchaPhoneNumber = receiveCaptchaPhoneNumber;
    }
}
