/*
 * A plain holder for one saved payment option of a user, kept in ValidateResponse's
 * savedPaymentOptions; the example prints each option's type and pgTitle. Unset text reads null
 * and unset flags false.
 */
package com.payu.india.Model.QuickPay;

/** A saved payment option; type is its kind: cc, dc, nb or upi. */
public class SavedPaymentOption {

    private String pgId;
    private String pgTitle;
    private String pgDetails;
    private String ibiboCode;
    /**
     * This option's own userCredentials text, stored apart from the QuickPayRequest that asked for
     * the options.
     */
    private String userCredentials;
    private boolean pgDisplay;
    private boolean pgUp;
    private boolean tokenTxn;
    /**
     * The type values listed above are lower-case; PayuUtils.getPaymentType maps them, e.g. "cc"
     * to "CC" and "nb" to "NB", but nothing here enforces the listed values.
     */
    private String type;

    public String getPgId() { return pgId; }

    public void setPgId(String pgId) { this.pgId = pgId; }

    public String getPgTitle() { return pgTitle; }

    public void setPgTitle(String pgTitle) { this.pgTitle = pgTitle; }

    public String getPgDetails() { return pgDetails; }

    public void setPgDetails(String pgDetails) { this.pgDetails = pgDetails; }

    public String getIbiboCode() { return ibiboCode; }

    public void setIbiboCode(String ibiboCode) { this.ibiboCode = ibiboCode; }

    public String getUserCredentials() { return userCredentials; }

    public void setUserCredentials(String userCredentials) { this.userCredentials = userCredentials; }

    public boolean isPgDisplay() { return pgDisplay; }

    public void setPgDisplay(boolean pgDisplay) { this.pgDisplay = pgDisplay; }

    public boolean isPgUp() { return pgUp; }

    public void setPgUp(boolean pgUp) { this.pgUp = pgUp; }

    public boolean isTokenTxn() { return tokenTxn; }

    public void setTokenTxn(boolean tokenTxn) { this.tokenTxn = tokenTxn; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
