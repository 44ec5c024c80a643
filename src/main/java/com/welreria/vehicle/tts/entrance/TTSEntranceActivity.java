/*
 * Routes into the voice feature without showing a screen of its own: it decides where to go from
 * the activity stack and a token check, then finishes in onCreate. navigateToNext opens the home
 * screen if the guide was completed for the cached mobile hash and the guide otherwise. It reuses
 * any existing instance on the stack.
 */
package com.welreria.vehicle.tts.entrance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.core.banma.BanmaTokenManager;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.tts.guide.TTSGuideActivity;
import com.welreria.vehicle.tts.home.TTSHomeActivity;
import com.welreria.vehicle.tts.widget.ToastUtil;

public class TTSEntranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guide is open but home is not, so the existing guide is brought back to the top
        // without reading the guide flag.
        if (ActivityUtils.isActivityExistsInStack(TTSGuideActivity.class) &&
                !ActivityUtils.isActivityExistsInStack(TTSHomeActivity.class)) {
            Intent intent = new Intent(this, TTSGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (ActivityUtils.isActivityExistsInStack(TTSGuideActivity.class) ||
                ActivityUtils.isActivityExistsInStack(TTSHomeActivity.class)) {
            navigateToNext();
        } else {
            // Neither screen is open, so navigation waits for the token check; an unavailable
            // token only shows its message.
            BanmaTokenManager.getInstance().detectTokenAvailability(new BanmaTokenManager.DetectBanmaTokenAvailabilityCallback() {
                @Override
                public void onAvailable() {
                    navigateToNext();
                }

                @Override
                public void onNotAvailable(String message) {
                    ToastUtil.show(TTSEntranceActivity.this, message);
                }
            });
        }
        finish();
    }

    private void navigateToNext() {
        boolean finished = false;

        String mobile = VehicleBusinessCacheManager.getMD5Mobile();
        // With no cached mobile, the flag is never read and the guide is opened.
        if (!TextUtils.isEmpty(mobile)) {
            SharedPreferences sp = Utils.getApp().getSharedPreferences("vehicle_tts_sp_v2", MODE_PRIVATE);
            finished = sp.getBoolean("vehicle_tts_guide_" + mobile, false);
        }

        Intent intent;
        if (finished) {
            intent = new Intent(this, TTSHomeActivity.class);
            intent.putExtra("extra_key_deal_continue", true);
        } else {
            intent = new Intent(this, TTSGuideActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
