/*
 * Displays one image file as a zoomable page. The file path travels in the arguments: newInstance
 * writes it and onCreate reads it, so it survives recreation. Load events go to the host activity
 * when it implements ImageListener; that reference is kept from onAttach to onDetach. onInit goes
 * to the OnImageListener set by the page's owner once both isNewCreate and isVisible are true,
 * whichever of onViewCreated and setUserVisibleHint(true) comes last.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import net.jalvinex.wansviewplus.databinding.ImageDetailFragmentBinding;
import net.jalvinex.wansviewplus.main.application.WVFragment;

/**
 * One page of the image pager: a saved snapshot, zoomable. The host activity hears when the
 * picture starts, finishes or fails to load; the pager hears when the page is shown.
 */
public class ImageDetailFragment extends WVFragment {

    /**
     * Path of the image file; empty when the arguments lack it.
     */
    private String mImageUrl;
    private ImageDetailFragmentBinding binding;
    private ImageListener imageListener;
    private OnImageListener onImageListener;
    /**
     * Set once the view has been created and never cleared in this class, so after that every
     * later setUserVisibleHint(true) calls onInit again.
     */
    private boolean isNewCreate = false;
    /**
     * Last value passed to setUserVisibleHint.
     */
    private boolean isVisible = false;

    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url", "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set before setImage so the ready or error event of this load reaches the
        // host.
        binding.image.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
                if (imageListener != null) imageListener.onLoadSuccess();
            }

            @Override
            public void onImageLoadError(Exception e) {
                if (imageListener != null) imageListener.onLoadFailed();
            }
        });
        // onLoadStart is sent before loading begins, so the host hears of the start before success
        // or failure.
        if (imageListener != null) imageListener.onLoadStart();
        // The path is wrapped as a file Uri; the view does the decoding itself.
        binding.image.setImage(ImageSource.uri(Uri.fromFile(new File(mImageUrl))));
        // Marking the view created before initData lets onInit fire right away when the page was
        // already visible.
        isNewCreate = true;
        initData();
    }

    private void initData() {
        // The pager is told once the page is both shown and created, in either order.
        if (isVisible && isNewCreate && onImageListener != null) {
            onImageListener.onInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Only a change to visible can trigger onInit; hiding just clears the flag.
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement ImageListener leave it null, and every load callback is then
        // skipped.
        if (getActivity() instanceof ImageListener) {
            imageListener = (ImageListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that load events arriving after detach do not reach the old activity.
        imageListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view; it is valid only between onCreateView and
        // onDestroyView.
        binding = null;
    }

    /**
     * May be set before or after the view exists, because initData checks the listener both when
     * the view is created and when the page becomes visible.
     */
    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    public interface OnImageListener {
        void onInit();
    }

    public interface ImageListener {
        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailed();
    }
}
