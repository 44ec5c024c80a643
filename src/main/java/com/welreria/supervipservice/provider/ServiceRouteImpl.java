/*
 * Gives other modules the router paths of this module's pages and providers, so callers can
 * navigate to them without referencing its classes.
 */
package com.welreria.supervipservice.provider;

import android.content.Context;

import com.rm.lib.res.r.route.supervipservice.ServiceVipRouteProvider;

public class ServiceRouteImpl implements ServiceVipRouteProvider {

	@Override
	public String getSuperVipServiceFragment() {
		return "/RServiceModule/showServiceSuperVipPage";
	}

	@Override
	public String getSuperVipServicePrivilege() {
		return null;
	}

	@Override
	public String getSuperVipServiceSwitchPath() {
		return "/RServiceModule/SwitchService";
	}

	@Override
	public String getSuperVipServiceRoadRescuePath() {
		return "/RServiceModules/ServiceRoadRescuePage";
	}

	@Override
	public String getSuperVipServiceCommonPosterPath() {
		return "/RServiceModules/ServiceCommonPosterPage";
	}

	@Override
	public String getSuperVipServiceInitPath() {
		// The path prefixes differ between getters (RServiceModule versus RServiceModules). Each
		// string must match the path its target declares exactly.
		return "/RServiceModule/SuperVipInitProvider";
	}

	@Override
	public void init(Context context) {

	}
}
