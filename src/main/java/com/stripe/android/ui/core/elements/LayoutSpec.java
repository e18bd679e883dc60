package com.stripe.android.ui.core.elements;

/** The layout of a payment form, as FormViewModel receives it. */
public class LayoutSpec {
}
