package com.contrarywind.listener;

/**
 * Stand-in for com.contrarywind:wheelview (not served here): told the index a wheel settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
