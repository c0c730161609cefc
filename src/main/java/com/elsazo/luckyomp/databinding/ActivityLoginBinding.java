/*
 * Holds typed references to the views of the activity_login layout so callers can reach each child
 * without doing their own lookups. Callers either use inflate, which expands the layout and hands
 * its root to bind, or call bind on a root they already have. bind looks up sixteen children by id
 * in a fixed order and either builds the binding from all of them or throws an exception naming
 * the first id it could not find. Every field is final and is set once by the constructor, so a
 * binding never changes after it is built.
 */
package com.elsazo.luckyomp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.widget.LinkTextView;
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout root through
 * getRoot.
 */
public final class ActivityLoginBinding implements ViewBinding {

    /**
     * The root of the inflated or bound layout. bind casts it to ConstraintLayout, and getRoot
     * returns this same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final LinearLayout codeLayout;

    @NonNull
    public final View debugView;

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final TextView loginAction;

    @NonNull
    public final TextView loginByPhoneCodeInfo;

    @NonNull
    public final TextView loginFetchSmsCode;

    @NonNull
    public final EditText loginPhoneCode;

    @NonNull
    public final ImageView loginPhoneCodeClear;

    @NonNull
    public final EditText loginPhoneNumber;

    @NonNull
    public final ImageView loginPhoneNumberClear;

    @NonNull
    public final LinkTextView loginProtocol;

    @NonNull
    public final View loginSmsDivider;

    @NonNull
    public final ConstraintLayout numberLayout;

    @NonNull
    public final ImageView selectView;

    @NonNull
    public final TextView version;

    public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
            @NonNull LinearLayout codeLayout, @NonNull View debugView, @NonNull LoadingFrame loading,
            @NonNull TextView loginAction, @NonNull TextView loginByPhoneCodeInfo,
            @NonNull TextView loginFetchSmsCode, @NonNull EditText loginPhoneCode,
            @NonNull ImageView loginPhoneCodeClear, @NonNull EditText loginPhoneNumber,
            @NonNull ImageView loginPhoneNumberClear, @NonNull LinkTextView loginProtocol,
            @NonNull View loginSmsDivider, @NonNull ConstraintLayout numberLayout, @NonNull ImageView selectView,
            @NonNull TextView version) {
        this.rootView = rootView;
        this.background = background;
        this.codeLayout = codeLayout;
        this.debugView = debugView;
        this.loading = loading;
        this.loginAction = loginAction;
        this.loginByPhoneCodeInfo = loginByPhoneCodeInfo;
        this.loginFetchSmsCode = loginFetchSmsCode;
        this.loginPhoneCode = loginPhoneCode;
        this.loginPhoneCodeClear = loginPhoneCodeClear;
        this.loginPhoneNumber = loginPhoneNumber;
        this.loginPhoneNumberClear = loginPhoneNumberClear;
        this.loginProtocol = loginProtocol;
        this.loginSmsDivider = loginSmsDivider;
        this.numberLayout = numberLayout;
        this.selectView = selectView;
        this.version = version;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the root's
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached and gets no layout params from a parent. The
     * caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides whether the new root is added to parent. The layout is always
     * inflated without attaching, so the returned binding wraps the layout's own root.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root. With true it would return parent, and bind would
        // search the wrong view.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException, so a
        // parent is required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if the inflated layout lacks any of the expected ids, so a layout edit that drops
        // a view fails on first inflate rather than later.
        return bind(root);
    }

    /**
     * Works on any view that has these ids, such as a root inflated elsewhere. It throws if a
     * child is missing, if a child has the wrong type, or if the root is not a ConstraintLayout.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its id can be reported.
        int id;
        // id is assigned before each search, so after a break it holds the id that failed. For
        // example, if background is found but code_layout is not, id equals R.id.code_layout when
        // control leaves the block. When several views are missing, only the first in this order
        // is reported.
        missingId: {
            id = R.id.background;
            // findChildViewById is generic, so its result is assigned to the typed local directly.
            // A view whose id matches but whose type does not fails with ClassCastException at the
            // assignment, not with the missing-view error.
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.code_layout;
            LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.debugView;
            View debugView = ViewBindings.findChildViewById(rootView, id);
            if (debugView == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.login_action;
            TextView loginAction = ViewBindings.findChildViewById(rootView, id);
            if (loginAction == null) {
                break missingId;
            }

            id = R.id.login_by_phone_code_info;
            TextView loginByPhoneCodeInfo = ViewBindings.findChildViewById(rootView, id);
            if (loginByPhoneCodeInfo == null) {
                break missingId;
            }

            id = R.id.login_fetch_sms_code;
            TextView loginFetchSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (loginFetchSmsCode == null) {
                break missingId;
            }

            id = R.id.login_phone_code;
            EditText loginPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneCode == null) {
                break missingId;
            }

            id = R.id.login_phone_code_clear;
            ImageView loginPhoneCodeClear = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneCodeClear == null) {
                break missingId;
            }

            id = R.id.login_phone_number;
            EditText loginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneNumber == null) {
                break missingId;
            }

            id = R.id.login_phone_number_clear;
            ImageView loginPhoneNumberClear = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneNumberClear == null) {
                break missingId;
            }

            id = R.id.login_protocol;
            LinkTextView loginProtocol = ViewBindings.findChildViewById(rootView, id);
            if (loginProtocol == null) {
                break missingId;
            }

            id = R.id.login_sms_divider;
            View loginSmsDivider = ViewBindings.findChildViewById(rootView, id);
            if (loginSmsDivider == null) {
                break missingId;
            }

            id = R.id.number_layout;
            ConstraintLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout == null) {
                break missingId;
            }

            id = R.id.selectView;
            ImageView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // This is the only path that builds a binding, and it is reached only after all
            // sixteen lookups succeed. The cast throws ClassCastException if the layout root is
            // not a ConstraintLayout.
            return new ActivityLoginBinding((ConstraintLayout) rootView, background, codeLayout,
                    debugView, loading, loginAction, loginByPhoneCodeInfo, loginFetchSmsCode,
                    loginPhoneCode, loginPhoneCodeClear, loginPhoneNumber, loginPhoneNumberClear,
                    loginProtocol, loginSmsDivider, numberLayout, selectView, version);
        }
        // getResourceName returns the full package:type/entry name, which makes the message
        // readable. It throws Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view surfaces as this NullPointerException carrying the resource name. It
        // is never a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
