/*
 * Payload that wraps a list of GoodInfo records, exposed read-only.
 */
package com.weltevan.Ym.http.entity;

import java.util.List;

public class GoodsData {
    private List<GoodInfo> list;

    public List<GoodInfo> getList() {
        return list;
    }
}
