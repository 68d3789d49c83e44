/*
 * Wraps one SalesOrderInfo model with no options list; the model reads null until set.
 */
package com.welnolor.platform.model;

public class GetSalesOrderInfo {
    private SalesOrderInfo model;

    public SalesOrderInfo getModel() {
        return model;
    }
}
