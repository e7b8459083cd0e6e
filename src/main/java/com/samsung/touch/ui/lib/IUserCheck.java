/*
 * Callback that reports a finished user check with a parent object and two keys.
 */
package com.samsung.touch.ui.lib;

/**
 * 유저 체크 인터페이스
 *
 */
public interface IUserCheck {
    public void userCheckFinished(
        Object parent,
        String key1,
        boolean key2
    );
}
