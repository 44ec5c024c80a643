// Stand-in for the Alibaba Security Guard SDK (not served): its initializer.
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;

public interface IInitializeComponent {

    void initializeAsync(Context context);
}
