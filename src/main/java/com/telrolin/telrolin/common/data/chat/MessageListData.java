/*
 * ListData for chat messages, where Gson fills the list from the JSON key "list".
 */
package com.telrolin.telrolin.common.data.chat;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class MessageListData extends ListData<Message> {
    private List<Message> list;

    @Override
    public List<Message> getList() {
        return list;
    }
}
