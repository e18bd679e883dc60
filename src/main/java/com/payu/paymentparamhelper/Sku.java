/*
 * Holds one order item as plain fields with getters and setters; unset fields read null, 0 or
 * false.
 */
package com.payu.paymentparamhelper;

/** One item of an order: its id, name, unit amount and quantity. */
public class Sku {

    private String skuId;
    private String name;
    /**
     * Kept as text such as "1500"; nothing here parses or checks it.
     */
    private String skuAmount;
    private int quantity;
    private boolean autoApply;

    public String getSkuId() { return skuId; }

    public void setSkuId(String skuId) { this.skuId = skuId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getSkuAmount() { return skuAmount; }

    public void setSkuAmount(String skuAmount) { this.skuAmount = skuAmount; }

    public int getQuantity() { return quantity; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public boolean isAutoApply() { return autoApply; }

    public void setAutoApply(boolean autoApply) { this.autoApply = autoApply; }
}
