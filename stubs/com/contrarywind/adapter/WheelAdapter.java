package com.contrarywind.adapter;

/**
 * Stand-in for com.contrarywind:wheelview (Android-PickerView's wheel; not served by the
 * registries reached here): the items a WheelView shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
