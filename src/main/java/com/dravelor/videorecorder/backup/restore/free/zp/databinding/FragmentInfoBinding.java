/*
 * Binds the fragment_info layout, rooted in a ConstraintLayout, to eight members: six views found
 * by id and two nested bindings. bind walks the ids in declaration order. When it reaches
 * layout_btn_profile_next it wraps that view in ViewButtonOrangeGradientLayoutBinding, and when it
 * reaches pbLoadingLogin it wraps that view in LoaderWrapperBinding. It throws, naming the first
 * id it cannot find. inflate supplies bind with a fresh tree and adds that tree to a parent only
 * on request.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final EditText etUsername;

    /**
     * The lookup result is assigned to the third-party CircleImageView type, so a view of another
     * class under iv_profile makes bind throw ClassCastException.
     */
    @NonNull
    public final CircleImageView ivProfile;

    /**
     * This is a nested binding rather than a View. It is built from the view with id
     * layout_btn_profile_next.
     */
    @NonNull
    public final ViewButtonOrangeGradientLayoutBinding layoutBtnProfileNext;

    @NonNull
    public final RelativeLayout layoutEmail;

    @NonNull
    public final RelativeLayout layoutProfile;

    /**
     * This is also a nested binding, built from the view with id pbLoadingLogin.
     */
    @NonNull
    public final LoaderWrapperBinding pbLoadingLogin;

    @NonNull
    public final TextView textviewUserEmail;

    private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
                                @NonNull EditText etUsername, @NonNull CircleImageView ivProfile,
                                @NonNull ViewButtonOrangeGradientLayoutBinding layoutBtnProfileNext,
                                @NonNull RelativeLayout layoutEmail, @NonNull RelativeLayout layoutProfile,
                                @NonNull LoaderWrapperBinding pbLoadingLogin, @NonNull TextView textviewUserEmail) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.etUsername = etUsername;
        this.ivProfile = ivProfile;
        this.layoutBtnProfileNext = layoutBtnProfileNext;
        this.layoutEmail = layoutEmail;
        this.layoutProfile = layoutProfile;
        this.pbLoadingLogin = pbLoadingLogin;
        this.textviewUserEmail = textviewUserEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The tree is inflated detached. When attachToParent is true, the root is appended to
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in declaration order, and id is updated before each one, so a break
            // leaves id on the first absent view. For example, a layout lacking both et_username
            // and textview_user_email reports et_username.
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.layout_btn_profile_next;
            // The view is kept as a plain View only long enough to check that it exists and to
            // pass it to the nested bind below. The field stores the resulting binding.
            View layoutBtnProfileNext = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtnProfileNext == null) {
                break missingId;
            }
            ViewButtonOrangeGradientLayoutBinding binding_layoutBtnProfileNext =
                    ViewButtonOrangeGradientLayoutBinding.bind(layoutBtnProfileNext);

            id = R.id.layout_email;
            RelativeLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = R.id.layout_profile;
            RelativeLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.pbLoadingLogin;
            View pbLoadingLogin = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingLogin == null) {
                break missingId;
            }
            // The nested binds happen partway through the sequence. On a call that fails, one or
            // both may already have run before a later id is found absent.
            LoaderWrapperBinding binding_pbLoadingLogin = LoaderWrapperBinding.bind(pbLoadingLogin);

            id = R.id.textview_user_email;
            TextView textviewUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (textviewUserEmail == null) {
                break missingId;
            }

            // The root is cast last, so a root of another type throws ClassCastException only
            // after every child lookup has succeeded.
            return new FragmentInfoBinding((ConstraintLayout) rootView, adViewContainer, etUsername, ivProfile,
                    binding_layoutBtnProfileNext, layoutEmail, layoutProfile, binding_pbLoadingLogin, textviewUserEmail);
        }
        // Reached only through a break. The message carries getResourceName of the id that was
        // recorded last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
