package com.stripe.android.link.injection;

/** The form's injection subcomponent; FormViewModel.Factory is handed a provider of its Builder. */
public interface FormViewModelSubcomponent {

    interface Builder {
    }
}
