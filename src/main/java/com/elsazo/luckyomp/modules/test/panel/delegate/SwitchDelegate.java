/*
 * Draws toggle rows for items of data item type 2 and acts on user toggles. An environment key
 * switches the network environment and is not written to preferences. Any other key has its new
 * state saved under its preference key, and the network log key also turns the logging interceptor
 * on or off. Every user toggle then fires event code 1 so the panel reloads.
 */
package com.elsazo.luckyomp.modules.test.panel.delegate;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.test.base.BaseTestItemAdapter;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelContract;
import com.elsazo.luckyomp.modules.test.panel.model.SwitchItem;
import com.elsazo.luckyomp.network.EnvConfig;
import com.elsazo.luckyomp.network.log.NetworkLogger;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.PreferenceHelper;

import java.util.Objects;

public class SwitchDelegate extends BaseTestItemAdapter {

    @Override
    public void onBindView(BaseViewHolder viewHolder, IItem item, int index) {
        SwitchItem switchItem = (SwitchItem) item;
        Switch testSwitch = viewHolder.itemView.findViewById(R.id.test_switch);

        testSwitch.setText(switchItem.getTitle());
        // The listener is attached before setChecked, so the setChecked call also triggers it.
        // onSwitchChanged filters that call out with its pressed check.
        testSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> onSwitchChanged(switchItem, item, index, buttonView, isChecked)));
        testSwitch.setChecked(switchItem.isOpen());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_switch;
    }

    @Override
    public boolean isForItemType(IItem item, int index) {
        return item.getDataItemType() == 2;
    }

    public final void onSwitchChanged(SwitchItem switchItem, IItem item, int index, CompoundButton buttonView, boolean isChecked) {
        // Only a change made by the user's touch gets through. Changes made from code, such as
        // setChecked while binding, stop here.
        if (!buttonView.isPressed()) {
            return;
        }

        // handleSwitch returns true only for the three environment keys. For example, checking
        // envQa calls useQaEnv and writes nothing, while toggling networkLog returns false and its
        // state is saved.
        boolean needSaveStatus = !handleSwitch(switchItem, isChecked);
        if (needSaveStatus) {
            PreferenceHelper.getInstance().putBoolean(switchItem.getKey(), isChecked);
        }

        // Fires even when nothing was saved, so the panel reloads after every user toggle.
        dispatchItemEvent(1, item, index, null);
    }

    public final boolean handleSwitch(SwitchItem switchItem, boolean isChecked) {
        // Unchecking an environment switch changes nothing, but it still returns true, so that
        // state is not saved either.
        if (Objects.equals(switchItem.getKey(), TestPanelContract.SwitchKey.envDev)) {
            if (isChecked) {
                EnvConfig.useDevEnv();
            }
            return true;
        } else if (Objects.equals(switchItem.getKey(), TestPanelContract.SwitchKey.envQa)) {
            if (isChecked) {
                EnvConfig.useQaEnv();
            }
            return true;
        } else if (Objects.equals(switchItem.getKey(), TestPanelContract.SwitchKey.envOnline)) {
            if (isChecked) {
                EnvConfig.useProdEnv();
            }
            return true;
        } else if (Objects.equals(switchItem.getKey(), TestPanelContract.SwitchKey.networkLog)) {
            // With no interceptor available, the logging state is only saved, not applied.
            NetworkLogger interceptor = RetrofitManager.getInstance().getLogInterceptor();
            if (interceptor != null) {
                interceptor.setEnabled(isChecked);
            }
        }
        return false;
    }
}
