// Stand-in for the Hyphenate (EaseMob) chat SDK's EMChatManager: the chat service can't be had
// here, so each conversation's messages are kept in memory, where every member reads them.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages per conversation id (the group id for a group chat), in the order they were sent.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, List<EMMessage>> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Sends as the logged-in user. With nobody logged in the message fails and is not kept.
     */
    public synchronized void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setFrom(user);
        message.setStatus(EMMessage.Status.SUCCESS);
        List<EMMessage> messages = conversations.get(message.getTo());
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(message.getTo(), messages);
        }
        messages.add(message);
    }

    /**
     * A copy of the conversation's messages, oldest first; empty when none was sent.
     */
    public synchronized List<EMMessage> getAllMessages(String conversationId) {
        List<EMMessage> messages = conversations.get(conversationId);
        return messages == null ? new ArrayList<EMMessage>() : new ArrayList<>(messages);
    }
}
