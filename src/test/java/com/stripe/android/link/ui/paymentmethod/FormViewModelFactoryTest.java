/*
 * Checks that FormViewModel_Factory builds each FormViewModel from the three providers given to
 * create, and that FormViewModel_Factory_MembersInjector stores a builder provider into a
 * FormViewModel.Factory.
 */
package com.stripe.android.link.ui.paymentmethod;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.stripe.android.link.injection.FormViewModelSubcomponent;
import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import org.junit.Test;

import javax.inject.Provider;

/** The form's view model factory and its members injector. */
public class FormViewModelFactoryTest {

    @Test
    public void factoryBuildsANewViewModelFromTheProvidersEachCall() {
        LayoutSpec spec = new LayoutSpec();
        ResourceRepository resources = new ResourceRepository();
        TransformSpecToElements transform = new TransformSpecToElements();
        // Each lambda returns the same instance every time, so the assertSame checks below show
        // whether the factory passes those objects through unchanged.
        FormViewModel_Factory factory = FormViewModel_Factory.create(() -> spec, () -> resources, () -> transform);

        FormViewModel first = factory.get();
        assertSame(spec, first.getFormSpec());
        assertSame(resources, first.getResourceRepository());
        assertSame(transform, first.getTransformSpecToElement());
        // A second get must give a different object, so the factory builds a new view model on
        // each call instead of reusing the first.
        assertNotSame(first, factory.get());
    }

    @Test
    public void injectorHandsTheBuilderProviderToTheFactory() {
        // The provider is never called; the test only checks that this exact provider ends up in
        // the field.
        Provider<FormViewModelSubcomponent.Builder> builders = () -> new FormViewModelSubcomponent.Builder() { };
        FormViewModel.Factory factory = new FormViewModel.Factory();
        FormViewModel_Factory_MembersInjector.create(builders).injectMembers(factory);
        assertSame(builders, factory.subComponentBuilderProvider);
    }
}
