package app.core.modules.base.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The picture-or-video picker of a form: a dialog offers a picture or a video from the album; the
 * picked file's uri and type (TYPE_PICTURE 1, TYPE_VIDEO 2) go to the callback. The album's answer
 * comes back through a fragment without a view that the picker adds to the activity, so the
 * screen itself forwards nothing.
 */
public class PhotoPicker {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;

    private static final String FRAGMENT_TAG = "photo_picker";

    /** Hears the picked file. */
    public interface PickCallback {
        void onPicked(Uri uri, int type);
    }

    public final FragmentActivity activity;

    public PhotoPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Offers a picture or a video; the picked one goes to callback. */
    public void show(PickCallback callback) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"图片", "视频"}, (dialog, which) ->
                        pick(which == 0 ? TYPE_PICTURE : TYPE_VIDEO, callback))
                .show();
    }

    /** Opens the album for a file of the type. */
    public void pick(int type, PickCallback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.pick(type, callback);
    }

    /** Starts the album and takes its answer. */
    public static class ResultFragment extends Fragment {

        private static final int REQUEST_PICK = 0x51;

        private PickCallback callback;
        private int type;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @SuppressWarnings("deprecation")
        void pick(int type, PickCallback callback) {
            this.type = type;
            this.callback = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(type == TYPE_VIDEO ? "video/*" : "image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                    || data.getData() == null || callback == null) {
                return;
            }
            callback.onPicked(data.getData(), type);
        }
    }
}
