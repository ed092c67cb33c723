// Stand-in for the RongCloud IM SDK client: there is no IM server here, so connect accepts any
// non-empty token (an empty one is reported as incorrect) and reports CONNECTED, sendMessage
// numbers the message, stores nothing remote and reports it sent (failed while not connected), and
// logout reports DISCONNECTED.
// Nothing is ever received. Callbacks run at once on the caller's thread.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static Context context;
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    public static void init(Context context) {
        RongIMClient.context = context.getApplicationContext();
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.length() == 0) {
            callback.onTokenIncorrect();
            return instance;
        }
        // No server resolves the token to a user id, so the token itself is handed back.
        callback.onSuccess(token);
        changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return instance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    private static void changeStatus(ConnectionStatusListener.ConnectionStatus status) {
        RongIMClient.status = status;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public void logout() {
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Gives a new message the next local id (kept across restarts, as the SDK's own store does),
     * reports it stored through resultCallback, then reports it sent through callback; while not
     * connected the send fails after the message is stored.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            SendMessageCallback callback, ResultCallback<Message> resultCallback) {
        if (message.getMessageId() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("rong_im_client", Context.MODE_PRIVATE);
            int messageId = prefs.getInt("lastMessageId", 0) + 1;
            prefs.edit().putInt("lastMessageId", messageId).commit();
            message.setMessageId(messageId);
        }
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if (resultCallback != null) {
            resultCallback.onSuccess(message);
        }
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message.getMessageId(), ErrorCode.UNKNOWN);
            }
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
