/*
 * Binds each login screen's presenter contract interface to its concrete presenter class, so any
 * injection point that asks for a contract interface receives the matching presenter Dagger
 * constructs. The methods are abstract and never called; Dagger reads them to generate the wiring.
 */
package com.welreria.login.di.module;

import com.welreria.login.mvp.ForgetPasswordContract;
import com.welreria.login.mvp.ForgetPasswordPresenter;
import com.welreria.login.mvp.InsertUserInfoContract;
import com.welreria.login.mvp.InsertUserInfoPresenter;
import com.welreria.login.mvp.QuickLoginContract;
import com.welreria.login.mvp.QuickLoginPresenter;
import com.welreria.login.mvp.ResetPasswordContract;
import com.welreria.login.mvp.ResetPasswordPresenter;
import com.welreria.login.mvp.RetrievePasswordContract;
import com.welreria.login.mvp.RetrievePasswordPresenter;

import dagger.Binds;

@dagger.Module
public abstract class LoginModule {

    @Binds
    abstract public RetrievePasswordContract.IRetrievePasswordPresenter provideRetrievePasswordPresenter(RetrievePasswordPresenter retrievePasswordPresenter);

    @Binds
    abstract public QuickLoginContract.IQuickLoginPresenter provideLoginPresenter(QuickLoginPresenter loginPresenter);

    @Binds
    abstract public ResetPasswordContract.IResetPasswordPresenter provideResetPasswordPresenter(ResetPasswordPresenter resetPasswordPresenter);

    @Binds
    abstract public ForgetPasswordContract.IForgetPasswordPresenter provideForgetPasswordPresenter(ForgetPasswordPresenter forgetPasswordPresenter);

    @Binds
    abstract public InsertUserInfoContract.IInsertUserInfoPresenter provideInsertUserInfoPresenter(InsertUserInfoPresenter having);

}
