/*
 * Wraps a list of VideoBeanComment items that Gson fills from the JSON key "dubbingList"; getList
 * returns it unchanged and setList replaces it.
 */
package com.telrolin.telrolin.common.data.res;

import com.google.gson.annotations.SerializedName;
import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class CommentListData extends ListData<VideoBeanComment> {
    @SerializedName("dubbingList")
    private List<VideoBeanComment> list;

    @Override
    public List<VideoBeanComment> getList() {
        return list;
    }

    public void setList(List<VideoBeanComment> list) {
        this.list = list;
    }
}
