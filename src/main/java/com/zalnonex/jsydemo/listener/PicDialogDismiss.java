/*
 * Callback receiving the code typed for the picture verification.
 */
package com.zalnonex.jsydemo.listener;

/**   
 * @des： 图片验证码监听
 */

public interface PicDialogDismiss {
    void onInput(String code);
}
