package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.jalvinex.wansviewplus.databinding.ImageDetailFragmentBinding;

/**
 * One page of the local image pager: the image at the given path, zoomable. The hosting activity,
 * when it is an ImageListener, hears when loading starts, succeeds or fails; the OnImageListener
 * hears when the page is shown with its view made.
 */
public class ImageDetailFragment extends Fragment {

    private String mImagePath;
    private ImageListener imageListener;
    private OnImageListener onImageListener;
    private boolean isVisible;
    private boolean isViewCreated;

    public static ImageDetailFragment newInstance(String imagePath) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImagePath = getArguments() != null ? getArguments().getString("url") : null;
        if (getActivity() instanceof ImageListener) {
            imageListener = (ImageListener) getActivity();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageDetailFragmentBinding binding = ImageDetailFragmentBinding.inflate(inflater, container, false);
        binding.image.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onImageLoaded() {
                if (imageListener != null) {
                    imageListener.onLoadSuccess();
                }
            }

            @Override
            public void onImageLoadError(Exception e) {
                if (imageListener != null) {
                    imageListener.onLoadFailed();
                }
            }
        });
        if (imageListener != null) {
            imageListener.onLoadStart();
        }
        if (mImagePath != null) {
            binding.image.setImage(ImageSource.uri(mImagePath));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        notifyShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        notifyShown();
    }

    private void notifyShown() {
        if (isVisible && isViewCreated && onImageListener != null) {
            onImageListener.onInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    public interface OnImageListener {
        void onInit();
    }

    /** What the hosting activity hears of the image's loading. */
    public interface ImageListener {
        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailed();
    }

    public interface OnLoadListener {
    }
}
