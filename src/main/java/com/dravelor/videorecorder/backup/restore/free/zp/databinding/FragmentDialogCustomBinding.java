/*
 * Binds the fragment_dialog_custom layout, rooted in a RelativeLayout, to an ImageView, a WebView
 * and a nested LoaderWrapperAgreementBinding. bind looks up backPage, then the loader view, then
 * the WebView. It throws with the resource name of the first id that is absent.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class FragmentDialogCustomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backPage;

    /**
     * This field holds a binding object, not a View. It is built from the view found under
     * pbLoading_dialog_fragment.
     */
    @NonNull
    public final LoaderWrapperAgreementBinding pbLoadingDialogFragment;

    @NonNull
    public final WebView webview;

    private FragmentDialogCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backPage,
                                        @NonNull LoaderWrapperAgreementBinding pbLoadingDialogFragment,
                                        @NonNull WebView webview) {
        this.rootView = rootView;
        this.backPage = backPage;
        this.pbLoadingDialogFragment = pbLoadingDialogFragment;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogCustomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.backPage;
            ImageView backPage = ViewBindings.findChildViewById(rootView, id);
            if (backPage == null) {
                break missingId;
            }

            id = R.id.pbLoading_dialog_fragment;
            // The view is found as a plain View because it is only passed on to
            // LoaderWrapperAgreementBinding.bind, which produces the wrapper stored in the field.
            View pbLoadingDialogFragment = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingDialogFragment == null) {
                break missingId;
            }
            // This runs before the webview lookup, so the nested binding is built even on a call
            // that later fails because webview is absent.
            LoaderWrapperAgreementBinding binding_pbLoadingDialogFragment = LoaderWrapperAgreementBinding.bind(pbLoadingDialogFragment);

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a RelativeLayout fails with
            // ClassCastException only after all three children were found.
            return new FragmentDialogCustomBinding((RelativeLayout) rootView, backPage, binding_pbLoadingDialogFragment,
                    webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
