/*
 * Supplies the live module's route path strings through the LiveRouteProvider interface. The room
 * home page and module init paths are fixed literals, returned both directly and through a
 * LiveExtra built on the first getLiveExtra call and cached in liveExtra. The play page path comes
 * from the interface's default method, and the LiveExtra's play path calls back into this
 * provider, so both sources give the same value. init does nothing with the Context it receives.
 */
package com.welreria.live.provider;

import android.content.Context;

import com.rm.lib.res.r.route.live.LiveRouteProvider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Ff2836a30;

public class LiveRouteProviderImpl implements LiveRouteProvider {

    /**
     * Stays null until the first getLiveExtra call, which creates it; later calls return that same
     * instance.
     */
    private LiveExtra liveExtra;

    public LiveRouteProviderImpl() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
    }

    @Override
    public void init(Context context) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
    }

    @Override
    public LiveExtra getLiveExtra() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Created only while the field is still null, so repeated calls do not build new anonymous
        // LiveExtra objects.
        if (liveExtra == null) {
            liveExtra = new LiveExtra() {
                public String getLiveRoomHomePagePath() {
                    return "/RLiveRoom/showLiveRoomHomePage";
                }

                public String getLiveModuleInitPath() {
                    return "/RLiveModule/init";
                }

                public String getLiveRoomPlayPagePath() {
                    // Delegates to the outer provider rather than repeating a literal, so this
                    // path follows whatever getLiveRoomPlayPagePath returns there.
                    return LiveRouteProviderImpl.this.getLiveRoomPlayPagePath();
                }
            };
        }
        return liveExtra;
    }

    @Override
    public String getLiveModuleInitPath() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "/RLiveModule/init";
    }

    @Override
    public String getLiveRoomHomePagePath() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "/RLiveRoom/showLiveRoomHomePage";
    }

    @Override
    public String getLiveRoomPlayPagePath() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The value comes from LiveRouteProvider's default method, not from a literal in this
        // class.
        return LiveRouteProvider.super.getLiveRoomPlayPagePath();
    }
}
