package com.stripe.android.ui.core.forms.resources;

/** The resources a payment form reads, as FormViewModel receives it. */
public class ResourceRepository {
}
