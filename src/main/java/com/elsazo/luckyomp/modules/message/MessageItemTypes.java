/*
 * Integer view-type codes for message list items; ITEM_TODO_ALT equals ITEM_TODO.
 */
package com.elsazo.luckyomp.modules.message;

public interface MessageItemTypes {
    int ITEM_BANNER = 2;
    int ITEM_HISTORY = 100;
    int ITEM_NONE = -1;
    int ITEM_NORMAL = 1007;
    int ITEM_SECTION = 6;
    int ITEM_TODO = 101;
    int ITEM_TODO_ALT = 101;
}
