/*
 * Loads a drawable resource into an ImageView through Glide. The request carries a signature tied
 * to the app's version code, so cached results change when the version does. That signature is
 * computed once per package and then reused from a concurrent map. A placeholder and an error
 * image are set, and a default transformation is chosen from the view's scale type. The call must
 * run on the main thread.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import com.fenlerix.aikewulianclient.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {

    /**
     * Shared by all calls, and this class never removes entries, so the package lookup happens
     * once per package name per process.
     */
    private static final ConcurrentHashMap<String, Key> SIGNATURES = new ConcurrentHashMap<>();

    public static void loadImage(Context context, ImageView imageView, int resId) {
        if (context == null || imageView == null) {
            throw new NullPointerException("context or imageView is null");
        }

        RequestManager requests = Glide.with(context);
        RequestBuilder<Drawable> builder = requests.load(Integer.valueOf(resId));

        // Signature keyed by the app's version code, cached per package name
        Context appContext = context.getApplicationContext();
        String packageName = appContext.getPackageName();
        Key signature = SIGNATURES.get(packageName);
        if (signature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + appContext.getPackageName(), e);
                packageInfo = null;
            }
            // If the package info cannot be found, the key falls back to a random UUID. It then
            // stays stable for this process but differs on each run.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            signature = new ObjectKey(version);
            // When two threads race, putIfAbsent keeps the first signature stored, so every caller
            // ends up using the same key.
            Key existing = SIGNATURES.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }

        // The same mipmap serves as the placeholder while loading and as the image shown on
        // failure.
        RequestBuilder<Drawable> request = builder.apply(new RequestOptions().signature(signature)).placeholder(R.mipmap.ic_place).error(R.mipmap.ic_place);
        // Loading into a view must happen on the main thread; this throws on any other thread.
        Util.assertMainThread();

        // Pick a transformation that matches the view's scale type
        BaseRequestOptions<?> options = request;
        // A transformation is added only if none is set and transformations are allowed. Working
        // on a clone leaves request itself unchanged at this step.
        if (!request.isTransformationSet() && request.isTransformationAllowed() && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                // FIT_XY gets centerInside, the same as CENTER_INSIDE. Other scale types, such as
                // CENTER or MATRIX, get no transformation.
                case FIT_XY:
                    options = request.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().optionalFitCenter();
                    break;
                default:
                    break;
            }
        }

        Class transcodeClass = Drawable.class;
        ViewTarget target;
        // transcodeClass is fixed to Drawable, so the target built is a DrawableImageViewTarget.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageViewTarget(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageViewTarget(imageView);
        }
        // options is either request itself or a clone that carries the chosen transformation.
        request.apply(options).into(target);
    }
}
