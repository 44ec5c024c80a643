package com.welreria.im;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarChatService;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.imsdk.ui.RMIMMainActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Consultant IM: the IM login by auth code opens the IM main page; the 1v1 entrance opens the exclusive consultant's chat. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantTest {

    @Test
    public void authCodeLoginOpensTheImMainPage() throws Exception {
        AppDriver app = SignedIn.start();
        Journey.until(app, () -> RMIMClient.getInstance().hasContact()); // synced by the IM login that follows the app's
        int mark = BackendStandIn.requests().size();
        RouterManager.getInstance().getService(SalesConsultantService.class).uploadAuthCode("test_");
        SignedIn.next(app, RMIMMainActivity.class);
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /api/vcuser/decrUserInfo"));
        Journey.until(app, () -> app.describe().contains("周顾问")); // the consultant from the friend list
    }

    @Test
    public void oneToOneEntranceOpensTheConsultantsChat() throws Exception {
        AppDriver app = SignedIn.start();
        int mark = BackendStandIn.requests().size();
        RouterManager.getInstance().getService(CarChatService.class).handle1V1Extance(Uri.parse("rapp://im/1v1?brand=R"), app.current);
        SignedIn.next(app, ChatActivity.class);
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /api/vcfriend/sale/standard/exclusive"));
        Journey.until(app, () -> app.describe().contains("周顾问"));
        ((EditText) app.current.findViewById(SignedIn.id("et_sendmessage"))).setText("想了解一下试驾");
        app.click("btn_send");
        Journey.until(app, () -> app.describe().contains("想了解一下试驾"));
    }
}
