// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.service;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

/** When registered as a provider under this interface's name, build(path) passes the path through forString. */
public interface PathReplaceService extends IProvider {
    String forString(String path);

    Uri forUri(Uri uri);
}
