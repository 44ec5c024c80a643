/*
 * Registers seven social-module providers under four groups: RSocialComment, RSearchSocialService,
 * RSocial and RSocialModule. Each put maps an interface or class name to its implementation, path
 * and group. The entries cover news, comments, search jumps, route constants, message-center
 * counts, image config and initialisation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.social.provider.SocialCommentServiceImpl;
import com.welreria.social.provider.SocialNewsServiceImpl;
import com.welreria.social.util.aroute.SocialMessageCenterThreeSumServiceImp;
import com.welreria.social.util.aroute.SocialRouteConstantsProviderImpl;
import com.welreria.social.util.init.Init;
import com.welreria.social.util.init.InitImageConfigTask;
import com.welreria.social.util.init.SearchSocialJumpHandlerImpl;

import java.util.Map;

public class ARouter$$Providers$$m_social implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.provider.SocialNewsService", RouteMeta.build(RouteType.PROVIDER, SocialNewsServiceImpl.class, "/RSocialComment/SocialNewsServiceImpl", "RSocialComment", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.social.SocialCommentService", RouteMeta.build(RouteType.PROVIDER, SocialCommentServiceImpl.class, "/RSocialComment/commentViewProviderImpl", "RSocialComment", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.SearchJumpHandlerService", RouteMeta.build(RouteType.PROVIDER, SearchSocialJumpHandlerImpl.class, "/RSearchSocialService/socialServiceImpl", "RSearchSocialService", null, -1, -2147483648));
    // Path /RSocial/Activity is also the prefix of the next entry's path; the two are distinct
    // exact strings in the same group.
    providers.put("com.rm.lib.res.r.route.social.SocialRouteProvider", RouteMeta.build(RouteType.PROVIDER, SocialRouteConstantsProviderImpl.class, "/RSocial/Activity", "RSocial", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.SocialService", RouteMeta.build(RouteType.PROVIDER, SocialMessageCenterThreeSumServiceImp.class, "/RSocial/Activity/MessageCenter", "RSocial", null, -1, -2147483648));
    // The key comes from the brand resource package rather than the r.provider package that most
    // other entries use.
    providers.put("com.rm.lib.res.brand.all.ImageConfigService", RouteMeta.build(RouteType.PROVIDER, InitImageConfigTask.class, "/RSocial/imageConfig/init", "RSocial", null, -1, -2147483648));
    // The key here is the implementation class's own name, so the entry is found by asking for
    // Init itself rather than an interface.
    providers.put("com.welreria.social.util.init.Init", RouteMeta.build(RouteType.PROVIDER, Init.class, "/RSocialModule/init", "RSocialModule", null, -1, -2147483648));
  }
}
