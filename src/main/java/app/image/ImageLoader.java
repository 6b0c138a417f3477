package app.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import c.b.a.c_2;
import c.b.a.h;
import c.b.a.h$a;
import c.b.a.i;
import c.b.a.m.f_2;
import c.b.a.m.o.b.g_2;
import c.b.a.m.o.b.o;
import c.b.a.q.e_2;
import c.b.a.q.h.b_2;
import c.b.a.q.h.d_2;
import c.b.a.s.j;

import com.fenlerix.aikewulianclient.R;

import java.util.UUID;

/**
 * Loads a drawable resource into an image view, using a placeholder and a scale-type
 * transformation.
 */
public class ImageLoader {

    /**
     * A null context or view throws at once, before any request is built.
     */
    public static void loadImage(Context context, ImageView imageView, int resId) {
        if (context == null || imageView == null) {
            throw new NullPointerException("context or imageView is null");
        }

        i requests = c_2.d(context);
        h builder = new h(requests.a_4, requests, Drawable.class, requests.b);
        builder.G = Integer.valueOf(resId);
        builder.J = true;

        // Signature keyed by the app's version code, cached per package name
        Context appContext = builder.B;
        String packageName = appContext.getPackageName();
        f_2 signature = c.b.a.r.a_2.a.get(packageName);
        // If the lookup fails, a random UUID is used instead. That signature never matches a later
        // run's cache.
        if (signature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + appContext.getPackageName(), e);
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            signature = new c.b.a.r.c_2(version);
            // putIfAbsent lets concurrent callers share one signature. Whichever one was stored
            // first wins.
            f_2 existing = c.b.a.r.a_2.a.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }

        // The same placeholder is used both while loading and on error.
        h request = (h) ((h) builder.a((e_2) new e_2().n(signature)).j(R.mipmap.ic_place)).f(R.mipmap.ic_place);
        // This check presumably requires the main thread, since it comes before any work on the
        // view.
        j.a();

        // Pick a transformation that matches the view's scale type
        c.b.a.q.a_2 options = request;
        // A transform is chosen only when none was set explicitly and transforms are allowed. The
        // switch maps the view's scale type. A copy is made so the shared request is not changed.
        if (!c.b.a.q.a_2.g(request.b, 2048) && request.o && imageView.getScaleType() != null) {
            switch (h$a.$SwitchMap$android$widget$ImageView$ScaleType[imageView.getScaleType().ordinal()]) {
                case 1:
                    options = request.b_5().h(c.b.a.m.o.b.j.b, new g_2());
                    break;
                case 2:
                case 6:
                    options = request.b_5().h(c.b.a.m.o.b.j.c_4, new c.b.a.m.o.b.h());
                    options.z = true;
                    break;
                case 3:
                case 4:
                case 5:
                    options = request.b_5().h(c.b.a.m.o.b.j.a, new o());
                    options.z = true;
                    break;
                default:
                    break;
            }
        }

        Class transcodeClass = request.D;
        d_2 target;
        // Bitmap requests get a bitmap target, drawable requests get a drawable target, and any
        // other type throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c.b.a.q.h.c_2(imageView);
        }
        request.u(target, null, options, c.b.a.s.e_2.a);
    }
}
