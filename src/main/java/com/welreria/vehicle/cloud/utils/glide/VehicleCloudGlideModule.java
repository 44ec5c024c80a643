/*
 * Plugs a custom loader into Glide so images can be requested with a GlideCloudModel and read as
 * an InputStream; Glide's own options are left unchanged.
 */
package com.welreria.vehicle.cloud.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class VehicleCloudGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append puts this loader after any loader already registered for the same model and data
        // types, so those are tried first.
        registry.append(GlideCloudModel.class, InputStream.class, new CloudModelLoaderFactory(new CloudStreamFactory()));
    }
}
