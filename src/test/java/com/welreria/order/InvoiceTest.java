/*
 * Follows one order's invoices for a logged-in user. The list screen is routed with an order id,
 * the preview is opened, and its PDF download is checked both in the request log and on disk. The
 * preview is then closed by hand and the list made current again for the mail step. The request
 * mark is taken after the list has loaded, so both awaited requests must come after it.
 */
package com.welreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.welreria.order.activity.InvoiceListActivity;
import com.welreria.order.activity.PdfPreviewActivity;
import com.welreria.order.activity.SendEmailActivity;
import com.welreria.order.utils.PdfPathUtils;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Invoices of an order: the list, the PDF preview (downloaded to the cache) and sending it by mail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Test
    public void invoiceIsPreviewedAndMailed() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("orderId", "UO20240001");
        app.route("/ROrderInfo/InvoiceListPage", extras);
        assertEquals(InvoiceListActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "已开票"));
        int start = BackendStandIn.requests().size();
        assertTrue(app.describe().contains("UO20240001"));
        Activity list = app.current;

        UserSteps.tapText(app, "预览发票"); // asks for storage first; the user allows it
        UserSteps.awaitScreen(app, PdfPreviewActivity.class);
        assertTrue(UserSteps.awaitRequest(app, "GET /app-mp/uom/1.1/invoice/INV20240001", start));
        // The file check is given the request's path without the verb and the /app-mp/ prefix.
        assertTrue(PdfPathUtils.LocalPdfFileExists("uom/1.1/invoice/INV20240001"));
        // The driver's current screen is still the preview, so it is finished and app.current is
        // reset by hand to the list kept above before its mail button is clicked.
        app.current.finish();
        app.current = list;

        app.click("btn_send_email");
        Activity email = UserSteps.awaitScreen(app, SendEmailActivity.class);
        ((EditText) app.current.findViewById(app.current.getResources()
                .getIdentifier("et_email_address", "id", "com.welreria.r"))).setText("owner@mail.example.com"); // one the address rule takes
        app.click("btn_send");
        assertTrue(UserSteps.awaitRequest(app, "POST /app-mp/uom/1.1/sendInvoiceToMail", start));
        assertEquals("发票已发送到邮箱", UserSteps.toast());
        // The mail screen is expected to close itself after the send succeeds; it was kept before
        // the click so its state can still be read here.
        assertTrue(email.isFinishing());
    }
}
