/*
 * Keeps a payment form's layout, resource repository and spec-to-element transformer in final
 * fields set once by the constructor and read back through getters. The nested Factory carries
 * only a provider of FormViewModelSubcomponent builders, assigned from outside.
 */
package com.stripe.android.link.ui.paymentmethod;

import com.stripe.android.link.injection.FormViewModelSubcomponent;
import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import javax.inject.Provider;

/** The view model of a payment form: the form's layout and what turns it into elements. */
public class FormViewModel {

    private final LayoutSpec formSpec;
    private final ResourceRepository resourceRepository;
    private final TransformSpecToElements transformSpecToElement;

    public FormViewModel(LayoutSpec formSpec, ResourceRepository resourceRepository,
            TransformSpecToElements transformSpecToElement) {
        this.formSpec = formSpec;
        this.resourceRepository = resourceRepository;
        this.transformSpecToElement = transformSpecToElement;
    }

    public LayoutSpec getFormSpec() { return formSpec; }

    public ResourceRepository getResourceRepository() { return resourceRepository; }

    public TransformSpecToElements getTransformSpecToElement() { return transformSpecToElement; }

    /** Filled by FormViewModel_Factory_MembersInjector. */
    public static class Factory {
        /**
         * Package-private and not final so it can be assigned after the Factory is created; it
         * reads null until then.
         */
        Provider<FormViewModelSubcomponent.Builder> subComponentBuilderProvider;
    }
}
