package com.welreria.setting.activity;

/**
 * Completion callback for processGoResetPinPage. It holds the activity only to close the loading
 * dialog opened before that call.
 */
class AccountSafeSettingActivity$1 implements Runnable {
    final AccountSafeSettingActivity this$0;

    AccountSafeSettingActivity$1(AccountSafeSettingActivity accountSafeSettingActivity) {
        this.this$0 = accountSafeSettingActivity;
    }

    @Override
    public void run() {
        this.this$0.hideLoading();
    }
}
