/*
 * Declares page-level injection targets that draw their dependencies from
 * ServiceBusinessComponent; each inject method fills the members of one kind of screen or service
 * object.
 */
package com.welreria.supervipservice.di.component;

import android.content.Context;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.supervipservice.activity.ServiceAuthorizationActivity;
import com.welreria.supervipservice.activity.ServiceRepairPosterActivity;
import com.welreria.supervipservice.di.module.BaseServiceMainModule;
import com.welreria.supervipservice.fragment.ServiceMainFragment;
import com.welreria.supervipservice.provider.RServiceImpl;

import dagger.Component;

@Component(
		dependencies = ServiceBusinessComponent.class,
		modules = BaseServiceMainModule.class)
@PageScope
public interface ServiceMainComponent  {



	/**
	 * Accepts any Context but injects nothing into it.
	 */
	void inject(Context context);

	void inject(ServiceMainFragment serviceMainFragment);

	void inject(ServiceRepairPosterActivity serviceRepairPosterActivity);

	void inject(ServiceAuthorizationActivity serviceAuthorizationActivity);

	/**
	 * Fills the preference helper, repository and both presenters of RServiceImpl.
	 */
	void inject(RServiceImpl rserviceImpl);


}
