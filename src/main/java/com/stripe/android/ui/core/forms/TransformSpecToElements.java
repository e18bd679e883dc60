package com.stripe.android.ui.core.forms;

/** Turns a form's layout into its elements, as FormViewModel receives it. */
public class TransformSpecToElements {
}
