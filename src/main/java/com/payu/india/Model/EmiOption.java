package com.payu.india.Model;

/** One EMI plan for the amount: the bank, the months, the monthly payment and the interest paid. */
public class EmiOption {

    private String bank;
    private int tenure;
    private double emiAmount;
    private double interest;

    public String getBank() { return bank; }

    public void setBank(String bank) { this.bank = bank; }

    public int getTenure() { return tenure; }

    public void setTenure(int tenure) { this.tenure = tenure; }

    public double getEmiAmount() { return emiAmount; }

    public void setEmiAmount(double emiAmount) { this.emiAmount = emiAmount; }

    public double getInterest() { return interest; }

    public void setInterest(double interest) { this.interest = interest; }
}
