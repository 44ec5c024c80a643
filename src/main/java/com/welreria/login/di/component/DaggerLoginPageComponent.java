/*
 * Injects five login activities, the login service and the one-key login manager, using only what
 * a LoginBusinessComponent exposes. Each inject call builds a new presenter from a fresh
 * LoginRepository and the business component's shared SharePreferenceHelper, then hands it to the
 * target's members injector. Nothing is cached in this class, so injecting the same activity twice
 * gives it a second presenter. The builder demands the business component, so that component has
 * to be built first.
 */
package com.welreria.login.di.component;

import com.welreria.login.LoginServiceImpl;
import com.welreria.login.LoginServiceImpl_MembersInjector;
import com.welreria.login.activity.ForgotPasswordActivity;
import com.welreria.login.activity.ForgotPasswordActivity_MembersInjector;
import com.welreria.login.activity.InsertUserInfoActivity;
import com.welreria.login.activity.InsertUserInfoActivity_MembersInjector;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.login.activity.QuickLoginAcvtivity_MembersInjector;
import com.welreria.login.activity.ResetPasswordActivity;
import com.welreria.login.activity.ResetPasswordActivity_MembersInjector;
import com.welreria.login.activity.RetrievePwdActivity;
import com.welreria.login.activity.RetrievePwdActivity_MembersInjector;
import com.welreria.login.di.LoginBusinessComponent;
import com.welreria.login.mvp.ForgetPasswordPresenter;
import com.welreria.login.mvp.InsertUserInfoPresenter;
import com.welreria.login.mvp.QuickLoginPresenter;
import com.welreria.login.mvp.ResetPasswordPresenter;
import com.welreria.login.mvp.RetrievePasswordPresenter;
import com.welreria.login.util.OneKeyLoginManager_MembersInjector;
import com.welreria.login.util.ROneKeyLoginManager;
import com.welreria.login.util.ROneKeyLoginManager_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginPageComponent implements LoginPageComponent {
  /**
   * This is the only dependency: every repository and preference helper comes through it, so its
   * caching decides what pages share.
   */
  private final LoginBusinessComponent loginBusinessComponent;

  private DaggerLoginPageComponent(LoginBusinessComponent loginBusinessComponentParam) {
    this.loginBusinessComponent = loginBusinessComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The business component is asked twice here. getRepository yields a new LoginRepository per
   * call and getSharePreferenceHelper the same cached helper, so two presenters share the helper
   * and LoginApi but not the repository.
   */
  private QuickLoginPresenter getQuickLoginPresenter() {
    return new QuickLoginPresenter(Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The checkNotNull calls turn a null from the dependency into a NullPointerException before the
   * presenter constructor runs.
   */
  private InsertUserInfoPresenter getInsertUserInfoPresenter() {
    return new InsertUserInfoPresenter(Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ForgetPasswordPresenter getForgetPasswordPresenter() {
    return new ForgetPasswordPresenter(Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private RetrievePasswordPresenter getRetrievePasswordPresenter() {
    return new RetrievePasswordPresenter(Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ResetPasswordPresenter getResetPasswordPresenter() {
    return new ResetPasswordPresenter(Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The public overloads only delegate. The private inject method does the work and returns the
   * instance, which is dropped here.
   */
  @Override
  public void inject(QuickLoginAcvtivity acvtivity) {
    injectQuickLoginAcvtivity(acvtivity);
  }

  @Override
  public void inject(InsertUserInfoActivity activity) {
    injectInsertUserInfoActivity(activity);
  }

  @Override
  public void inject(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity(activity);
  }

  @Override
  public void inject(RetrievePwdActivity activity) {
    injectRetrievePwdActivity(activity);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  @Override
  public void inject(LoginServiceImpl impl) {
    injectLoginServiceImpl(impl);
  }

  @Override
  public void inject(ROneKeyLoginManager manager) {
    injectROneKeyLoginManager(manager);
  }

  /**
   * The presenter field is filled by this call, and each call stores a newly built presenter,
   * replacing any earlier one.
   */
  private QuickLoginAcvtivity injectQuickLoginAcvtivity(QuickLoginAcvtivity instance) {
    QuickLoginAcvtivity_MembersInjector.injectPresenter(instance, getQuickLoginPresenter());
    return instance;
  }

  private InsertUserInfoActivity injectInsertUserInfoActivity(InsertUserInfoActivity instance) {
    InsertUserInfoActivity_MembersInjector.injectPresenter(instance, getInsertUserInfoPresenter());
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectPresenter(instance, getForgetPasswordPresenter());
    return instance;
  }

  private RetrievePwdActivity injectRetrievePwdActivity(RetrievePwdActivity instance) {
    RetrievePwdActivity_MembersInjector.injectPresenter(instance, getRetrievePasswordPresenter());
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    ResetPasswordActivity_MembersInjector.injectPresenter(instance, getResetPasswordPresenter());
    return instance;
  }

  /**
   * The login service gets only a repository, with no preference helper or presenter.
   */
  private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
    LoginServiceImpl_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The manager gets two fields through two injector classes: the helper through
   * OneKeyLoginManager_MembersInjector, then the repository through its own injector, each with
   * its own null check.
   */
  private ROneKeyLoginManager injectROneKeyLoginManager(ROneKeyLoginManager instance) {
    OneKeyLoginManager_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(loginBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ROneKeyLoginManager_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(loginBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LoginBusinessComponent loginBusinessComponent;

    private Builder() {
    }

    public Builder loginBusinessComponent(
        LoginBusinessComponent loginBusinessComponentParam) {
      // A null argument fails right away with NullPointerException, not later at build.
      this.loginBusinessComponent = Preconditions.checkNotNull(loginBusinessComponentParam);
      return this;
    }

    /**
     * Unlike the business builder, there is no default here: build throws IllegalStateException if
     * the business component was never set.
     */
    public LoginPageComponent build() {
      Preconditions.checkBuilderRequirement(loginBusinessComponent, LoginBusinessComponent.class);
      return new DaggerLoginPageComponent(loginBusinessComponent);
    }
  }
}
