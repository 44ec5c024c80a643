package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseToolbarActivity;

/**
 * 描述  新能源车型保养说明
 * Static explanation page opened from the new-energy service row of the booking page.
 */
public class MaintainCommonDescActivity extends BaseToolbarActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_common_desc;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.maintain_new_energy);
    }
}
