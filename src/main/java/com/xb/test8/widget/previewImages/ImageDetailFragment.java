/*
 * Shows one image full screen as a page of ImagePagerActivity. newInstance puts the URL in the
 * fragment arguments, and onCreate reads it back. onCreateView wraps the ImageView in an e
 * instance whose tap callback finishes the host activity. onActivityCreated starts the load: URLs
 * containing "http" go through Glide, and a progress wheel stays visible until the load succeeds
 * or fails, while other values go to ImageLoader.
 */
package com.xb.test8.widget.previewImages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ProgressWheel;
import com.norvivel.core.widget.image.ImageLoader;
import com.xb.test8.R;

import uk.co.senab.photoview.e;

/**
 * 图片全屏查看的详细界面
 * 单击可关闭界面，可双指缩放
 */
public class ImageDetailFragment extends Fragment {
    private String url;
    private ImageView imageView;
    private e photoView;
    private ProgressWheel loadingWheel;

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment f = new ImageDetailFragment();

        Bundle args = new Bundle();
        // Keeping the URL in the arguments lets the framework restore it when it recreates the
        // fragment, which a plain field set here would not survive.
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the URL stays null and the load goes down the ImageLoader branch.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.preview_image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoView = new e(imageView);
        photoView.setOnPhotoTapListener(new e.d() {
            @Override
            public void a(View arg0, float arg1, float arg2) {
                // A tap on any page closes the whole viewer, not just this page.
                getActivity().finish();
            }
        });
        loadingWheel = (ProgressWheel) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any url containing "http" goes through Glide with the progress wheel and the error
        // toast. Everything else, including null, goes to ImageLoader, and the wheel is hidden at
        // once.
        if (StringUtils.contains(url, "http")) {
            Glide
                    .with(this)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            Toast.makeText(getActivity(), "图片加载异常，请重新打开", Toast.LENGTH_SHORT).show();
                            loadingWheel.setVisibility(View.GONE);
                            // Returning false lets Glide continue its own failure handling after
                            // the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            loadingWheel.setVisibility(View.GONE);
                            photoView.d();
                            // Returning false lets Glide put the drawable into imageView as usual.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            ImageLoader.loadImageFromUrl(url, imageView);
            // Hidden straight after the call, without waiting for ImageLoader to finish.
            loadingWheel.setVisibility(View.GONE);
        }
    }
}
