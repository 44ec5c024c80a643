/*
 * Hosts a RadioListFragment set to the CLASSICS category, under an action bar with a title and a
 * back button. setUpView creates the fragment, attaches channelListener and adds it to the
 * fl_content container in one committed transaction. The back button only finishes the activity.
 */
package com.welreria.vehicle.byod.radio.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.radio.fragment.RadioListFragment;
import com.welreria.vehicle.module.radio.fragment.RadioView;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

public class ClassicsActivity extends VehicleBaseActivity implements RadioView.RadioViewCallback, View.OnClickListener {

    private ImageView mBack;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_radio_classics;
    }

    @Override
    protected void setUpView() {
        mBack = (ImageView) findViewById(R.id.iv_actionbar_back);
        TextView title = (TextView) findViewById(R.id.actionbar_title);
        title.setText(getString(R.string.vehicle_byod_classics));
        FragmentManager manager = getSupportFragmentManager();
        RadioListFragment radioListFragment = RadioListFragment.newInstance(RadioListFragment.RadioCategory.CLASSICS);
        radioListFragment.setChannelListener(channelListener);
        // add returns this same transaction, and both references, the container and the tag are
        // also passed to VdsAgent.
        FragmentTransaction transaction = manager.beginTransaction();
        int containerId = R.id.fl_content;
        String tag = RadioListFragment.class.getSimpleName();
        FragmentTransaction addedTransaction = transaction.add(containerId, radioListFragment, tag);
        VdsAgent.onFragmentTransactionAdd(transaction, containerId, radioListFragment, tag, addedTransaction);
        addedTransaction.commit();

    }

    @Override
    protected void setUpListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void onCategorySelected(String category) {

    }

    @Override
    public void finishWithResult() {
        // Sets RESULT_OK before finishing, whereas the back button finishes with no result, so the
        // caller gets RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Field initializers run when the activity object is constructed, so this listener already
     * exists when setUpView passes it to the fragment. Selected positions go to onChannelSelected,
     * which does nothing with them.
     */
    private final RadioListFragment.ChannelSelectListener channelListener = position -> onChannelSelected(position);

    private static void onChannelSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_actionbar_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume();
    }
}
