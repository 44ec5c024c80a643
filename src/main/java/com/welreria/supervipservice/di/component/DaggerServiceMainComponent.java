/*
 * Implements ServiceMainComponent by filling presenter and data members of the service fragment,
 * activities and RServiceImpl, drawing every dependency from a ServiceBusinessComponent passed to
 * Builder. Presenters are constructed anew on each request, so every injected target gets its own
 * presenter, while repositories and the preference helper are whatever instances the business
 * component returns. Each dependency fetched from the business component is checked for null, so a
 * null result fails injection with a NullPointerException.
 */
package com.welreria.supervipservice.di.component;

import android.content.Context;

import com.welreria.supervipservice.activity.ServiceAuthorizationActivity;
import com.welreria.supervipservice.activity.ServiceAuthorizationActivity_MembersInjector;
import com.welreria.supervipservice.activity.ServiceRepairPosterActivity;
import com.welreria.supervipservice.activity.ServiceRepairPosterActivity_MembersInjector;
import com.welreria.supervipservice.fragment.ServiceMainFragment;
import com.welreria.supervipservice.fragment.ServiceMainFragment_MembersInjector;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.mvp.presenter.ServiceOauthPresenter;
import com.welreria.supervipservice.mvp.presenter.ServiceRepairPosterPresenter;
import com.welreria.supervipservice.provider.RServiceImpl;
import com.welreria.supervipservice.provider.RServiceImpl_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerServiceMainComponent implements ServiceMainComponent {
  // The only source of dependencies; this component keeps no cached objects of its own.
  private final ServiceBusinessComponent serviceBusinessComponent;

  private DaggerServiceMainComponent(ServiceBusinessComponent serviceBusinessComponentParam) {
    this.serviceBusinessComponent = serviceBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private ServiceMainPresenter getServiceMainPresenter() {
    // A new ServiceMainPresenter per call; for example, injecting a fragment and then RServiceImpl
    // yields two separate presenters that share one repository when the business component caches
    // it.
    return new ServiceMainPresenter(Preconditions.checkNotNull(serviceBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ServiceRepairPosterPresenter getServiceRepairPosterPresenter() {
    return new ServiceRepairPosterPresenter(Preconditions.checkNotNull(serviceBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ServiceOauthPresenter getServiceOauthPresenter() {
    // The OAuth presenter needs four collaborators, fetched in the order of its constructor
    // parameters: DataManager, OAuth repository, service repository, preference helper.
    return new ServiceOauthPresenter(Preconditions.checkNotNull(serviceBusinessComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceBusinessComponent.getOauthRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(serviceBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Does nothing: no members are set on a plain Context.
  @Override
  public void inject(Context context) {
  }

  @Override
  public void inject(ServiceMainFragment serviceMainFragment) {
    injectServiceMainFragment(serviceMainFragment);
  }

  @Override
  public void inject(ServiceRepairPosterActivity serviceRepairPosterActivity) {
    injectServiceRepairPosterActivity(serviceRepairPosterActivity);
  }

  @Override
  public void inject(ServiceAuthorizationActivity serviceAuthorizationActivity) {
    injectServiceAuthorizationActivity(serviceAuthorizationActivity);
  }

  @Override
  public void inject(RServiceImpl rserviceImpl) {
    injectRServiceImpl(rserviceImpl);
  }

  // Only the mPresenter member is set; the same instance is returned.
  private ServiceMainFragment injectServiceMainFragment(ServiceMainFragment instance) {
    ServiceMainFragment_MembersInjector.injectMPresenter(instance, getServiceMainPresenter());
    return instance;
  }

  private ServiceRepairPosterActivity injectServiceRepairPosterActivity(
      ServiceRepairPosterActivity instance) {
    ServiceRepairPosterActivity_MembersInjector.injectMPresenter(instance, getServiceRepairPosterPresenter());
    return instance;
  }

  // Uses the OAuth presenter rather than the main one, so this activity's presenter also receives
  // the DataManager and OAuth repository.
  private ServiceAuthorizationActivity injectServiceAuthorizationActivity(
      ServiceAuthorizationActivity instance) {
    ServiceAuthorizationActivity_MembersInjector.injectMPresenter(instance, getServiceOauthPresenter());
    return instance;
  }

  // Sets four members in turn; RServiceImpl receives both a main presenter and an OAuth presenter,
  // each freshly built, alongside the repository and preference helper from the business
  // component.
  private RServiceImpl injectRServiceImpl(RServiceImpl instance) {
    RServiceImpl_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(serviceBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    RServiceImpl_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(serviceBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    RServiceImpl_MembersInjector.injectMPresenter(instance, getServiceMainPresenter());
    RServiceImpl_MembersInjector.injectMOauthPresenter(instance, getServiceOauthPresenter());
    return instance;
  }

  public static final class Builder {
    private ServiceBusinessComponent serviceBusinessComponent;

    private Builder() {
    }

    public Builder serviceBusinessComponent(ServiceBusinessComponent serviceBusinessComponent) {
      this.serviceBusinessComponent = Preconditions.checkNotNull(serviceBusinessComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if serviceBusinessComponent was never set; a null argument
     * to the setter fails earlier with NullPointerException.
     */
    public ServiceMainComponent build() {
      Preconditions.checkBuilderRequirement(serviceBusinessComponent, ServiceBusinessComponent.class);
      return new DaggerServiceMainComponent(serviceBusinessComponent);
    }
  }
}
