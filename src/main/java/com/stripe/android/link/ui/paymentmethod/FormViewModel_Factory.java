/*
 * Builds FormViewModel instances for Dagger. get() takes a LayoutSpec, a ResourceRepository and a
 * TransformSpecToElements from the three providers and passes them, in that order, to the
 * FormViewModel constructor. Each call to get() reads the providers again and constructs a new
 * view model. newInstance runs the same constructor call for a caller that already holds the three
 * values.
 */
package com.stripe.android.link.ui.paymentmethod;

import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormViewModel_Factory implements Factory<FormViewModel> {
  private final Provider<LayoutSpec> formSpecProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TransformSpecToElements> transformSpecToElementProvider;

  public FormViewModel_Factory(Provider<LayoutSpec> formSpecProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransformSpecToElements> transformSpecToElementProvider) {
    this.formSpecProvider = formSpecProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.transformSpecToElementProvider = transformSpecToElementProvider;
  }

  @Override
  public FormViewModel get() {
    // The providers are queried left to right: formSpec, then resourceRepository, then
    // transformSpecToElement. If one of them throws, no view model is constructed.
    return newInstance(formSpecProvider.get(), resourceRepositoryProvider.get(), transformSpecToElementProvider.get());
  }

  public static FormViewModel_Factory create(Provider<LayoutSpec> formSpecProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransformSpecToElements> transformSpecToElementProvider) {
    return new FormViewModel_Factory(formSpecProvider, resourceRepositoryProvider, transformSpecToElementProvider);
  }

  public static FormViewModel newInstance(LayoutSpec formSpec,
      ResourceRepository resourceRepository, TransformSpecToElements transformSpecToElement) {
    return new FormViewModel(formSpec, resourceRepository, transformSpecToElement);
  }
}
