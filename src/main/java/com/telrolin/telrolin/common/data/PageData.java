/*
 * Paged response envelope: Gson maps the "data" key onto LD, a ListData subclass that holds the
 * items and the page counters. The IPageData methods expose the items plus next-page logic derived
 * from currentPage and totalPage, and treat a missing result as "start at page 1, nothing more".
 */
package com.telrolin.telrolin.common.data;

import com.google.gson.annotations.SerializedName;
import com.telrolin.frame.rx.IPageData;

import java.util.List;

public class PageData<T,LD extends ListData<T>> implements IPageData<T>  {
    private int status;
    private String msg;
    @SerializedName("data")
    private LD result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LD getResult() {
        return result;
    }

    public void setResult(LD result) {
        this.result = result;
    }

    @Override
    public List<T> getData() {
        LD ld=getResult();
        // Returns null, not an empty list, when the response carried no data object.
        return ld != null ? ld.getList():null;
    }

    @Override
    public boolean isSuccess() {
        return getStatus() == 1;
    }

    @Override
    public int getCode() {
        return getStatus();
    }

    @Override
    public String getMessage() {
        return getMsg();
    }

    @Override
    public String nextPageParam() {
        // Example: currentPage 2 gives "3"; with no result the request starts again at "1".
        return getResult() != null ? String.valueOf(getResult().getCurrentPage() + 1) : "1";
    }

    @Override
    public boolean haveNextPage() {
        // Example: currentPage 3 with totalPage 3 gives false, and 2 of 3 gives true; a null
        // result gives false.
        return getResult() != null && getResult().getCurrentPage() < getResult().getTotalPage();
    }


    /**
     * Builds a success envelope around a local list; the anonymous ListData overrides only
     * getList, so its page counters are whatever ListData returns by default.
     */
    public static <T> PageData<T,ListData<T>> success(List<T> list){
        PageData<T,ListData<T>> pageData=new PageData<>();
        pageData.setStatus(1);
        ListData<T> listData=new ListData<T>(){
            @Override
            public List<T> getList() {
                // Returns the caller's list reference itself, so later changes to that list show
                // through.
                return list;
            }
        };
        pageData.setResult(listData);
        return pageData;
    }
}
