/*
 * Fills the subComponentBuilderProvider field of an existing FormViewModel.Factory with the
 * provider held here, so the factory can reach FormViewModelSubcomponent.Builder instances.
 * injectMembers works on an instance that has already been constructed. The static
 * injectSubComponentBuilderProvider does the same single assignment for a caller that already has
 * the provider.
 */
package com.stripe.android.link.ui.paymentmethod;

import com.stripe.android.link.injection.FormViewModelSubcomponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormViewModel_Factory_MembersInjector implements MembersInjector<FormViewModel.Factory> {
  private final Provider<FormViewModelSubcomponent.Builder> subComponentBuilderProvider;

  public FormViewModel_Factory_MembersInjector(
      Provider<FormViewModelSubcomponent.Builder> subComponentBuilderProvider) {
    this.subComponentBuilderProvider = subComponentBuilderProvider;
  }

  public static MembersInjector<FormViewModel.Factory> create(
      Provider<FormViewModelSubcomponent.Builder> subComponentBuilderProvider) {
    return new FormViewModel_Factory_MembersInjector(subComponentBuilderProvider);
  }

  @Override
  public void injectMembers(FormViewModel.Factory instance) {
    injectSubComponentBuilderProvider(instance, subComponentBuilderProvider);
  }

  public static void injectSubComponentBuilderProvider(FormViewModel.Factory instance,
      Provider<FormViewModelSubcomponent.Builder> subComponentBuilderProvider) {
    // This stores the provider itself, not a built Builder, and writes straight to the field. A
    // second call replaces the earlier value.
    instance.subComponentBuilderProvider = subComponentBuilderProvider;
  }
}
