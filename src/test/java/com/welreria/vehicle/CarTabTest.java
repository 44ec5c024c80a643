package com.welreria.vehicle;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.view;
import static com.welreria.supervipservice.ServiceSteps.tapText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.kit.requestpermission.PermissionActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.welreria.carcontrol.fragment.guest.VehicleShowroomFragment;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.main.activity.VehicleMainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/**
 * The stage's car button: signed out it shows the showroom, signed in with a bound car it opens that car's home. In
 * its own class (its own process), since it starts signed out with no car, which a test signed in earlier leaves behind.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTabTest {

    @Test
    public void carTabShowsTheShowroomThenOpensTheBoundCarsHome() throws Exception {
        AppDriver app = AppSteps.start();
        Activity home = app.current;
        int mark = BackendStandIn.requests().size();
        app.click("fl_vehicle"); // the car tab (the stage's middle button), signed out: no bound car
        await(app, "the showroom", () -> showroom(home) != null && showroom(home).isVisible());
        await(app, "the showroom's cars", () -> requestsSince(mark).contains("POST /app-mp/lovecar/1.0/getCarInfoOfBrandV2"));
        RecyclerView rows = (RecyclerView) view(app, "rv_showroom_mian");
        await(app, "the showroom's rows", () -> rows.getAdapter().getItemCount() == 2); // the partner plan and a row from the replies
        AppSteps.awaitScreen(app, PermissionActivity.class); // the showroom asks for location: allowed
        app.current = home;
        Activity login = app.route("/RLogin/quickLogin", new Bundle());
        AppSteps.type(app, "et_quick_login_phone", "13800138000");
        AppSteps.type(app, "et_quick_login_vcode", "123456");
        app.click("cb_protocol");
        app.click("tv_quick_login_or_reg");
        await(app, "the login", login::isFinishing);
        app.current = home;
        await(app, "the bound cars", RouterManager.getInstance().getService(CarService.class)::hasBindCar);
        tapText(app, "社区");
        app.click("fl_vehicle");
        assertEquals(VehicleMainContainerActivity.class, AppSteps.awaitScreen(app, VehicleMainContainerActivity.class).getClass());
        await(app, "the car's state", () -> view(app, "tv_vehicle_lock_state") instanceof TextView
                && "已锁车".equals(((TextView) view(app, "tv_vehicle_lock_state")).getText().toString()));
    }

    /** The showroom in the car tab's fragment on the home stage, once it is there. */
    private static Fragment showroom(Activity home) {
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof VehicleShowroomFragment) {
                    return child;
                }
            }
        }
        return null;
    }
}
