/*
 * A response whose payload is one list page, plus next-page availability and parameter.
 */
package com.telrolin.frame.rx;

import java.util.List;

public interface IPageData<T> extends IData<List<T>> {

    /**
     *
     * @return 是否有下一页
     */
    boolean haveNextPage();
    String nextPageParam();
}
