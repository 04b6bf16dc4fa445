/*
 * Callbacks for the left and right buttons of a selection dialog.
 */
package com.zalnonex.jsydemo.listener;

/**   
 * @des： 选择框监听
 */

public interface SelectDialogListener {

    void leftClick();
    void rightClick();
}
