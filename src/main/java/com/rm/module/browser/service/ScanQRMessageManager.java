/*
 * Routes scan results to receivers registered under a hash-code string. Adding stores the receiver
 * in a process-wide MessageManager map under that string. Pushing looks the string up, calls
 * onSuccess or onFailed with the scan data and request code, then drops the entry if the receiver
 * allows auto removal. A push for a string with no receiver does nothing.
 */
package com.rm.module.browser.service;

import android.content.Context;

import com.rm.lib.res.r.provider.ScanQRCodeEventManager;

import java.util.WeakHashMap;

/**
 * 扫码结果事件的分发，按接收者哈希码保存监听并通知结果。
 */
public class ScanQRMessageManager implements ScanQRCodeEventManager {
    @Override
    public void init(Context context) {

    }

    @Override
    public void addScanQRCodeEventListener(IScanQRCodeReceiver receiver) {
        if (null == receiver) {
            return;
        }
        // A second receiver registered under the same hash-code string replaces the first.
        MessageManager.getInstance().addListener(receiver.getReceiverHashCode(), receiver);
    }

    @Override
    public void pushScanQRCodeEvent(boolean success, String scanData, int requestCode, String receiverHashCode) {
        IScanQRCodeReceiver mReceiver = MessageManager.getInstance().getReceiver(receiverHashCode);
        if (null != mReceiver) {
            if (success) {
                mReceiver.onSuccess(scanData, requestCode);
            } else {
                mReceiver.onFailed(scanData, requestCode);
            }
            // Removal happens after the callback, so the receiver still gets this result. Without
            // auto removal it stays registered for later pushes.
            if (mReceiver.enableAutoRemove()) {
                MessageManager.getInstance().removeListener(receiverHashCode);
            }
        }

    }

    private static class MessageManager {

        /**
         * WeakHashMap holds keys weakly, so an entry can be cleared once no other strong reference
         * to that exact String object remains.
         */
        private WeakHashMap<String, IScanQRCodeReceiver> mReceiverManager;

        static MessageManager getInstance() {
            return Holder.manager;
        }

        private static class Holder {
            private static MessageManager manager = new MessageManager();
        }

        void addListener(String receiverHashCode, IScanQRCodeReceiver receiver) {
            // Created on the first add. Until then getReceiver returns null and removeListener
            // does nothing.
            if (null == mReceiverManager) {
                mReceiverManager = new WeakHashMap<>();
            }
            mReceiverManager.put(receiverHashCode, receiver);
        }

        void removeListener(String receiverHashCode) {
            if (null != mReceiverManager && mReceiverManager.size() > 0) {
                mReceiverManager.remove(receiverHashCode);
            }
        }

        IScanQRCodeReceiver getReceiver(String receiverHashCode) {
            if (null == mReceiverManager) {
                return null;
            }
            return mReceiverManager.get(receiverHashCode);
        }

    }
}
