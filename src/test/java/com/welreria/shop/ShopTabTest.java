package com.welreria.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.Status;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;
import com.welreria.shop.model.ShopRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

import standin.backend.BackendStandIn;

/** The shop tab of the home stage: the R brand's shop page whose getUserId bridge call the app answers. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Test
    public void tabLoadsTheShopAndAnswersThePagesUserIdCall() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        UserSteps.tapText(app, "优品");
        WebView web = app.current.findViewById(app.current.getResources().getIdentifier("webview", "id", "com.welreria.r"));
        assertNotNull(app.describe(), web);
        assertEquals(BaseUrlConfig.getRShopHost(), shadowOf(web).getLastLoadedUrl()); // the R brand's shop
        // the page is told it shows before it asks (the WebView keeps only the last script the app ran in it)
        assertTrue(UserSteps.until(app, () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("onShow")));

        int start = BackendStandIn.requests().size();
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge"); // what the page's script calls
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "getUserId", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
        assertTrue(UserSteps.awaitRequest(app, "POST /app-mp/user/1.0/encryptContext", start));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), UserSteps.until(app, () -> shadowOf(web).getLastEvaluatedJavascript().contains("U10001")));
    }

    @Test
    public void theServersErrorCodeReachesTheCallerAsAFailure() throws Exception {
        List<Resource<String>> got = new CopyOnWriteArrayList<>(); // an expired token: 401, no id
        new ShopRepository((token, context) -> Observable.just(new BaseResponse<String>(401, 0, null, "token expired", false)))
                .getUserId("token", "U10001").subscribe(got::add);
        for (int i = 0; i < 500 && got.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.ERROR, got.get(1).status);
    }
}
