/*
 * A plain holder for one tile of the quick-pay reply, which ValidateResponse keeps in its tiles
 * list; the example only counts the tiles. All ten fields are text or a flag set through setters
 * with no checks, so unset text reads null.
 */
package com.payu.india.Model.QuickPay;

/** A recommendation tile. */
public class QuickPayOption {

    /**
     * Free text; nothing here limits it to the codes that PayuUtils.getPaymentType returns.
     */
    private String paymentType;
    private String ibiboCode;
    private String action;
    private String tag;
    private String userInfo;
    private String paymentInfo;
    private boolean eligibilityCheck;
    /**
     * eligibleAmount is text, not a number, although eligibilityCheck beside it is a boolean;
     * callers must parse it before comparing it with an amount.
     */
    private String eligibleAmount;
    private String title;
    private String msg;

    public String getPaymentType() { return paymentType; }

    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }

    public String getIbiboCode() { return ibiboCode; }

    public void setIbiboCode(String ibiboCode) { this.ibiboCode = ibiboCode; }

    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getUserInfo() { return userInfo; }

    public void setUserInfo(String userInfo) { this.userInfo = userInfo; }

    public String getPaymentInfo() { return paymentInfo; }

    public void setPaymentInfo(String paymentInfo) { this.paymentInfo = paymentInfo; }

    public boolean isEligibilityCheck() { return eligibilityCheck; }

    public void setEligibilityCheck(boolean eligibilityCheck) { this.eligibilityCheck = eligibilityCheck; }

    public String getEligibleAmount() { return eligibleAmount; }

    public void setEligibleAmount(String eligibleAmount) { this.eligibleAmount = eligibleAmount; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }
}
