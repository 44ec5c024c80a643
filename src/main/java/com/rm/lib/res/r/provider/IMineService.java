/*
 * ARouter provider with two getters, each returning a Fragment for a host to embed.
 */
package com.rm.lib.res.r.provider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMineService extends IProvider {

    Fragment getRMineFragment();

    Fragment getSMineFragment();
}
