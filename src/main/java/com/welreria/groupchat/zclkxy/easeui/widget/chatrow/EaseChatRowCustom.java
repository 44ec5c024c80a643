/*
 * Renders a chat row for a custom message carrying a bonus (red packet) and lets the user claim
 * it. onSetUpView reads bonusId, nickname, avatar and description from the custom body's params,
 * then styles the card from the status code DemoHelper.getHBT returns for that bonusId. A click
 * either opens the "/easeim/bonusDetail" route or shows a RedPacketPop whose grab button calls the
 * grab API through Zhttp. The callback writes the server status back with DemoHelper.setHBT,
 * updates the pop and, if the row still shows the same message, the card. On a successful grab it
 * also sends a text notice message into the same conversation.
 */
package com.welreria.groupchat.zclkxy.easeui.widget.chatrow;

import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.BonusRecordsReq;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.GrabResponse;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.pop.RedPacketPop;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.EaseImageView;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are bound once in onFindViewById and then reused by every onSetUpView call and
 * by network callbacks, which can finish after the row has been rebound to a different message.
 */
public class EaseChatRowCustom extends EaseChatRow {
    private EaseImageView   userhead;
    /**
     * Dimmed to alpha 0.3 for every listed non-zero status and restored to 1.0 otherwise; tvType
     * carries the matching status label.
     */
    FrameLayout             redPacketItem;
    private LinearLayout    cardLayout;
    private TextView        tvDescription;
    TextView                tvType;

    public EaseChatRowCustom(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowCustom(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // showSenderType picks between the sent and received layouts, so both must contain every
        // id looked up in onFindViewById.
        inflater.inflate(showSenderType ? R.layout.groupchat_ease_hb_sent_message :
                R.layout.groupchat_ease_hb_received_message, this);
    }

    @Override
    protected void onFindViewById() {
        userhead = (EaseImageView) findViewById(R.id.iv_userhead);
        redPacketItem = findViewById(R.id.fl_red_packet_item);
        cardLayout = findViewById(R.id.layout);
        tvDescription = findViewById(R.id.tv_bonus_description);
        tvType = findViewById(R.id.tv_bonus_type);
    }

    @Override
    public void onSetUpView() {
        // The cast throws ClassCastException when the body is not a custom body; the empty catch
        // leaves body null, and the card is hidden instead of crashing the list.
        EMCustomMessageBody body = null;
        try {
            body = (EMCustomMessageBody) message.getBody();
        }catch (Exception e){
            
        }
        if (body == null) {
            cardLayout.setVisibility(GONE);
            return;
        }
        cardLayout.setVisibility(VISIBLE);
        // A missing key gives null, since get is called on the params map; only avatarUrl is
        // checked for that, further down.
        final String bonusDescription = body.getParams().get("bonusDescription");
        final String bonusId = body.getParams().get("bonusId");
        final String nickname = body.getParams().get("nickname");
        final String avatarUrl = body.getParams().get("avatarUrl");
        final String senderOpenId = body.getParams().get("senderOpenId");
        // Captured at bind time so callbacks can compare it with the message field, which changes
        // if this row is rebound.
        final EMMessage bonusMessage = message;
        
        // Every branch sets both alpha and tvType visibility, so a reused row never keeps the look
        // of a previous message. For example, 80001 gives alpha 0.3 with label 已领完, while 0 or any
        // unlisted code gives alpha 1.0 with no label.
        switch (DemoHelper.getHBT(bonusId)){
            case 0:
            default:
                redPacketItem.setAlpha(1.0f);
                tvType.setVisibility(GONE);
                break;
            case 80000:
                redPacketItem.setAlpha(0.3f);
                tvType.setText("红包不存在");
                tvType.setVisibility(VISIBLE);
                break;
            case 80003:
                redPacketItem.setAlpha(0.3f);
                tvType.setText("已领取");
                tvType.setVisibility(VISIBLE);
                break;
            case 80001:
                redPacketItem.setAlpha(0.3f);
                tvType.setText("已领完");
                tvType.setVisibility(VISIBLE);
                break;
            case 80002:
                redPacketItem.setAlpha(0.3f);
                tvType.setText("已超时");
                tvType.setVisibility(VISIBLE);
                break;
        }
        // The status is read again at click time, not taken from the bind-time switch, so a grab
        // that finished after binding is respected.
        redPacketItem.setOnClickListener(v -> {
            // The sender clicking their own bonus in a one-to-one chat goes straight to the detail
            // screen with send_type 0 and no pop-up.
            if (message.getChatType() == EMMessage.ChatType.Chat && DemoHelper.getInstance().getCurrentUser().equals(message.getFrom())) {
                ARouter.getInstance().build("/easeim/bonusDetail")
                        .withString("openid", message.getFrom())
                        .withString("bonusId", bonusId)
                        .withInt("send_type", 0)
                        .navigation();
            } else {
                // An already-claimed bonus skips the pop and opens the detail screen. send_type is
                // 0 for a one-to-one chat and 1 for any other chat type, so a group bonus opens
                // with send_type 1.
                if (DemoHelper.getHBT(bonusId) == 80003){
                    ARouter.getInstance().build("/easeim/bonusDetail")
                            .withString("openid", message.getFrom())
                            .withString("bonusId", bonusId)
                            .withInt("send_type", message.getChatType() == EMMessage.ChatType.Chat ? 0 : 1)
                            .navigation();
                    return;
                }
                // A new pop is built on every click; its button listener and exit icon both only
                // dismiss it.
                RedPacketPop redPacketPop = new RedPacketPop(context);
                redPacketPop.setBtnClickListener(redPacketState -> redPacketPop.dismiss());
                redPacketPop.getContentView().findViewById(R.id.iv_exit)
                        .setOnClickListener(v1 -> redPacketPop.dismiss());
                TextView tvTitle = redPacketPop.getContentView().findViewById(R.id.tv_title);
                tvTitle.setText(nickname + "赠送的积分");
                // This switch sets up the pop's content before it is shown; codes not listed here
                // leave the pop's layout as inflated.
                switch (DemoHelper.getHBT(bonusId)){
                    case 80001:
                        redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                        redPacketPop.getContentView().findViewById(R.id.tvck).setVisibility(VISIBLE);
                        redPacketPop.getContentView().findViewById(R.id.tv_msg).setVisibility(VISIBLE);
                        TextView tvMsg = redPacketPop.getContentView().findViewById(R.id.tv_msg);
                        tvMsg.setText("手慢了，积分已被领完");
                        break;
                    case 80000:
                        ToastUtils.showToast("积分不存在");
                        redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                        break;
                    case 80003:
                        ARouter.getInstance().build("/easeim/bonusDetail")
                                .withString("openid", message.getFrom())
                                .withString("bonusId", bonusId)
                                .withInt("send_type", message.getChatType() == EMMessage.ChatType.Chat ? 0 : 1)
                                .navigation();
                        redPacketPop.dismiss();
                        break;
                    case 80002:
                        redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                        redPacketPop.getContentView().findViewById(R.id.tvck).setVisibility(GONE);
                        redPacketPop.getContentView().findViewById(R.id.tv_msg).setVisibility(VISIBLE);
                        TextView tvExpiredMsg = redPacketPop.getContentView().findViewById(R.id.tv_msg);
                        tvExpiredMsg.setText("赠送的积分超出24小时未领取。如已领取，可在”我的积分”中查看");
                        break;
                    // Only status 0 loads the sender's head image and arms the grab button, so the
                    // network call is reachable only for a bonus not yet known to be claimed,
                    // expired, finished or missing.
                    case 0:
                        DemoHelper.getInstance().setImage(getContext(), DemoHelper.getUDA(message.getFrom()), (QMUIRadiusImageView) redPacketPop.getContentView().findViewById(R.id.qriv_head));
                        RxUtils.clicks(redPacketPop.getContentView().findViewById(R.id.bt_hb), o -> {
                            // The token from the login service is sent with each grab request; it
                            // is fetched at click time rather than at bind time.
                            String token = RouterManager.getInstance().getService(ILoginService.class).getWatchManToken();
                            Zhttp.createApi().grab(token, new BonusRecordsReq(bonusId)).enqueue(new Callback<GrabResponse>() {
                                @Override
                                public void onResponse(Call<GrabResponse> call, Response<GrabResponse> response) {
                                    // an unsuccessful HTTP response carries no body
                                    if (response.body() == null) {
                                        redPacketPop.dismiss();
                                        ToastUtils.showToast("请检查网络");
                                        return;
                                    }
                                    // The server status is stored before branching so the next
                                    // bind or click of any row with this bonusId reflects it.
                                    DemoHelper.setHBT(bonusId, response.body().getStatus());
                                    switch (response.body().getStatus()) {
                                        case 0:
                                            // Success: the grab button is hidden and the points
                                            // panel shows the amount, for example "x" followed by
                                            // the points from the response data.
                                            redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                                            redPacketPop.getContentView().findViewById(R.id.tvck).setVisibility(VISIBLE);
                                            redPacketPop.getContentView().findViewById(R.id.tv_msg).setVisibility(GONE);
                                            redPacketPop.getContentView().findViewById(R.id.ll_yljf).setVisibility(VISIBLE);
                                            TextView tvPoint = redPacketPop.getContentView().findViewById(R.id.tv_num);
                                            tvPoint.setText("x" + response.body().getData().getPoints());
                                            // Overwrites the 0 just stored with 80003 so later
                                            // clicks take the detail branch above instead of
                                            // grabbing again.
                                            DemoHelper.setHBT(bonusId, 80003);
                                            // Updates this row's views directly, while it still
                                            // shows this message, so the card dims without waiting
                                            // for a rebind.
                                            if (message == bonusMessage) {
                                                redPacketItem.setAlpha(0.3f);
                                                tvType.setText("已领取");
                                                tvType.setVisibility(VISIBLE);
                                            }
                                            // The notice is an empty text message whose attributes
                                            // name the bonus sender, the current user as receiver,
                                            // and a group name from getGUN, plus the em_bonus_msg
                                            // flag set to "YES".
                                            EMMessage grabNoticeMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                            EMTextMessageBody txtBody = new EMTextMessageBody("");
                                            grabNoticeMessage.setAttribute("em_bonus_sender", bonusMessage.getFrom());
                                            grabNoticeMessage.setAttribute("em_bonus_receiver", DemoHelper.getInstance().getCurrentUser());
                                            grabNoticeMessage.setAttribute("em_group_name", DemoHelper.getGUN(bonusMessage.getTo(), DemoHelper.getInstance().getCurrentUser()));
                                            grabNoticeMessage.setAttribute("em_bonus_msg", "YES");
                                            // In a one-to-one chat the notice goes back to the
                                            // bonus sender; otherwise it goes to getTo of the
                                            // bonus message, which for a group message is the
                                            // group id.
                                            grabNoticeMessage.setTo(bonusMessage.getChatType() == EMMessage.ChatType.Chat ? bonusMessage.getFrom() : bonusMessage.getTo());
                                            grabNoticeMessage.addBody(txtBody);
                                            grabNoticeMessage.setAcked(true);
                                            // Chat type is copied from the bonus message so a
                                            // group notice is sent as a group message, matching
                                            // the recipient chosen above.
                                            grabNoticeMessage.setChatType(bonusMessage.getChatType());
                                            EMClient.getInstance().chatManager().sendMessage(grabNoticeMessage);
                                            break;
                                        // The row labels set in this callback differ in wording
                                        // from those set at bind time (for example 红包不存在 here
                                        // versus bind time), so a later rebind replaces them with
                                        // the shorter bind-time text.
                                        case 80000:
                                            ToastUtils.showToast("积分不存在");
                                            redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);

                                            if (message == bonusMessage) {
                                                redPacketItem.setAlpha(0.3f);
                                                tvType.setText("红包不存在");
                                                tvType.setVisibility(VISIBLE);
                                            }
                                            break;
                                        case 80002:
                                            redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                                            redPacketPop.getContentView().findViewById(R.id.tvck).setVisibility(GONE);
                                            redPacketPop.getContentView().findViewById(R.id.tv_msg).setVisibility(VISIBLE);
                                            TextView tvExpiredMsg = redPacketPop.getContentView().findViewById(R.id.tv_msg);
                                            tvExpiredMsg.setText("赠送的积分超出24小时未领取。如已领取，可在”我的积分”中查看");

                                            if (message == bonusMessage) {
                                                redPacketItem.setAlpha(0.3f);
                                                tvType.setText("红包已超时");
                                                tvType.setVisibility(VISIBLE);
                                            }
                                            break;
                                        case 80001:
                                            redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                                            redPacketPop.getContentView().findViewById(R.id.tvck).setVisibility(VISIBLE);
                                            redPacketPop.getContentView().findViewById(R.id.tv_msg).setVisibility(VISIBLE);

                                            TextView tvMsg = redPacketPop.getContentView().findViewById(R.id.tv_msg);
                                            tvMsg.setText("手慢了，积分已被领完");

                                            if (message == bonusMessage) {
                                                redPacketItem.setAlpha(0.3f);
                                                tvType.setText("红包已领完");
                                                tvType.setVisibility(VISIBLE);
                                            }
                                            break;
                                        case 80003:
                                            redPacketPop.getContentView().findViewById(R.id.bt_hb).setVisibility(GONE);
                                            redPacketPop.getContentView().findViewById(R.id.tvck).setVisibility(VISIBLE);
                                            redPacketPop.getContentView().findViewById(R.id.tv_msg).setVisibility(VISIBLE);
                                            redPacketPop.getContentView().findViewById(R.id.ll_yljf).setVisibility(GONE);
                                            TextView tvAlreadyGrabbedMsg = redPacketPop.getContentView().findViewById(R.id.tv_msg);
                                            tvAlreadyGrabbedMsg.setText("红包已领过");
                                            // This listener replaces the one attached to tvck
                                            // after the outer switch, because it is set later;
                                            // both open the same detail route.
                                            redPacketPop.getContentView().findViewById(R.id.tvck).setOnClickListener(v2 -> {
                                                ARouter.getInstance().build("/easeim/bonusDetail")
                                                        .withString("openid", bonusMessage.getFrom())
                                                        .withString("bonusId", bonusId)
                                                        .withInt("send_type", bonusMessage.getChatType() == EMMessage.ChatType.Chat ? 0 : 1)
                                                        .navigation();
                                                redPacketPop.dismiss();
                                            });

                                            if (message == bonusMessage) {
                                                redPacketItem.setAlpha(0.3f);
                                                tvType.setText("红包已领过");
                                                tvType.setVisibility(VISIBLE);
                                            }
                                            break;
                                        // Any other status code from the server is handled like a
                                        // network failure: the pop closes with the same toast.
                                        default:
                                            redPacketPop.dismiss();
                                            ToastUtils.showToast("请检查网络");
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(Call<GrabResponse> call, Throwable t) {
                                    // Transport errors and exceptions end here, closing the pop
                                    // without touching the stored status.
                                    redPacketPop.dismiss();
                                    ToastUtils.showToast("请检查网络");
                                }
                            });
                        });
                        break;
                }
                // Attached on every non-returning click path, so the view-details link works from
                // any pop state that shows it.
                redPacketPop.getContentView().findViewById(R.id.tvck).setOnClickListener(v1 -> {
                    ARouter.getInstance().build("/easeim/bonusDetail")
                            .withString("openid", bonusMessage.getFrom())
                            .withString("bonusId", bonusId)
                            .withInt("send_type", bonusMessage.getChatType() == EMMessage.ChatType.Chat ? 0 : 1)
                            .navigation();
                    redPacketPop.dismiss();
                });
                // Showing is the last step, after all content changes, so the pop appears already
                // in its final state for known codes.
                redPacketPop.show(v);
            }
        });

        // Description and avatar are set on every bind; when avatarUrl is empty, userhead keeps
        // whatever image it already had.
        tvDescription.setText(bonusDescription);
        if (!TextUtils.isEmpty(avatarUrl)) {
            DemoHelper.getInstance().setImage(context, avatarUrl, userhead);
        }
    }

    @Override
    protected void onMessageCreate() {
        // Each status hook null-checks progressBar and statusView, so a layout without them still
        // works.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        // The ack listener is registered only once sending succeeds, tying updates to the message
        // now shown.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    protected void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards only the number of newly acked users to onAckUserUpdate, discarding the list
     * itself.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> newAckUsers) {
            onAckUserUpdate(newAckUsers.size());
        }
    };

    public void onAckUserUpdate(int count) {
        if (ackedView != null) {
            isSender();
        }
    }

}
