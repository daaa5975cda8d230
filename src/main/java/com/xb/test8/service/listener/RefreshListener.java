/*
 * Declares a single no-argument refresh callback for implementers to act on.
 */
package com.xb.test8.service.listener;

public interface RefreshListener {

    /**
     * 刷新动作
     */
    void refresh();

}
