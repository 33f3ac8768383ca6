package com.cyrirex.makefriends.base;

import com.me.commlib.base.BasePermissionActivity;
import com.me.commlib.base.MyBaseFragment;

/**
 * Base for the app's fragments: asks for runtime permissions through the host screen.
 */
public abstract class BaseFragment extends MyBaseFragment {

    public void requestRuntimePermission(String[] permissions, BasePermissionActivity.PermissionListener listener) {
        ((BasePermissionActivity) getActivity()).requestRuntimePermission(permissions, listener);
    }
}
