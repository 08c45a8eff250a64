// Stand-in for uCrop: no crop screen; start() runs UCropActivity, which crops the centre of the picture to the asked ratio and returns the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    /**
     * These codes differ from uCrop's own constants, so results must be matched against these
     * fields, not against literal numbers.
     */
    public static final int REQUEST_CROP = 701;
    public static final int RESULT_ERROR = 702;
    static final String EXTRA_INPUT = "ucrop.input", EXTRA_OUTPUT = "ucrop.output", EXTRA_ERROR = "ucrop.error",
            EXTRA_ASPECT_X = "ucrop.aspectX", EXTRA_ASPECT_Y = "ucrop.aspectY",
            EXTRA_FORMAT = "ucrop.format", EXTRA_QUALITY = "ucrop.quality";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT, source);
        extras.putParcelable(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_X, x);
        extras.putFloat(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        private final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) { bundle.putString(EXTRA_FORMAT, format.name()); }
        public void setCompressionQuality(int quality) { bundle.putInt(EXTRA_QUALITY, quality); }
        /**
         * These styling options are ignored because no crop screen is shown; in uCrop they set the
         * screen's controls, colours and title.
         */
        public void setHideBottomControls(boolean hide) { }
        public void setFreeStyleCropEnabled(boolean enabled) { }
        public void setStatusBarColor(int color) { }
        public void setToolbarColor(int color) { }
        public void setToolbarWidgetColor(int color) { }
        public void setToolbarTitle(String title) { }
    }
}
